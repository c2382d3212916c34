/*
 * Sends the order-boom intercept dialog's show and click events through OmegaTracker, with the
 * dialog type and, for clicks, the button text.
 */
package com.didi.sdk.business.core.carstatus

import com.didi.sdk.business.api.OmegaTracker

/** 出车状态埋点: the order-boom intercept dialog's show and clicks. */
object CarStatusTracker {

    @JvmStatic
    fun trackShow(type: Int) {
        OmegaTracker.getInstance().trackEvent("hh_order_boom_intercept_sw", mapOf("type" to type))
    }

    @JvmStatic
    fun trackClick(type: Int, buttonText: String) {
        OmegaTracker.getInstance().trackEvent("hh_order_boom_intercept_ck", mapOf("type" to type, "button" to buttonText))
    }
}
