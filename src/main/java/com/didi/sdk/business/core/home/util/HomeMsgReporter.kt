/*
 * Sends one Omega event, with no parameters, each time the title message bubble is shown or
 * tapped.
 */
package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.api.OmegaTracker

/** The home title message bubble's events. */
object HomeMsgReporter {

    @JvmStatic
    fun onShow() {
        OmegaTracker.getInstance().trackEvent("hh_home_title_msg_pop_sw")
    }

    @JvmStatic
    fun onClick() {
        OmegaTracker.getInstance().trackEvent("hh_home_title_msg_pop_ck")
    }
}
