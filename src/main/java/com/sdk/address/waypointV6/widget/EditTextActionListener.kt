/*
 * Callbacks from an edit text when its drawable's visibility changes or when it is cleared.
 */
package com.sdk.address.waypointV6.widget

interface EditTextActionListener {
    fun onDrawableVisibleChanged(visible: Boolean)

    fun onClear()
}
