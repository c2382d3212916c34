/*
 * Contract for actions run against an optional component and click callback.
 */
package com.didichuxing.ui.core.jsonaction

import com.didichuxing.ui.core.UIComponent

interface UIAction {
    fun execute(component: UIComponent? = null, callback: UIComponent.UIClickCallback? = null)
}
