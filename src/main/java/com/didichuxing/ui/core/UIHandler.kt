/*
 * Receives UI actions with variable arguments and passes clicks, by id, to a listener that can be
 * set to null.
 */
package com.didichuxing.ui.core

import com.didichuxing.ui.core.jsonaction.UIAction

interface UIHandler {
    fun setUIClickListener(listener: UIClickListener?)

    fun updateUI(action: UIAction, vararg args: Any?)

    interface UIClickListener {
        fun onClick(clickId: String?)
    }
}
