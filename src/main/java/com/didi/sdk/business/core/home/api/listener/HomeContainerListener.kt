/*
 * Declares a callback for title bar height changes on home.
 */
package com.didi.sdk.business.core.home.api.listener

interface HomeContainerListener {
    fun onTitleBarHeightChanged(height: Int)
}
