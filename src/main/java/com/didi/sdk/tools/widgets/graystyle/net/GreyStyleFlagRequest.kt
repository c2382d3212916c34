package com.didi.sdk.tools.widgets.graystyle.net

/**
 * Asks the business whether the grey style is on; the answer goes to the callback once.
 */
interface GreyStyleFlagRequest {

    /**
     * Exactly one of the two callback methods is called, and only once.
     */
    fun request(callback: Callback)

    interface Callback {
        fun onNeedApplyGreyStyle()

        fun onNoNeedApplyGreyStyle()
    }
}
