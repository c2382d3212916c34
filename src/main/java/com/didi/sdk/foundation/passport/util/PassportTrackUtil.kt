/*
 * Sends passport events to OmegaTracker through static helpers: a logout success event with no
 * data, and a kickoff event with a scene code and optional parameters.
 */
package com.didi.sdk.foundation.passport.util

import com.didi.sdk.business.api.OmegaTracker

class PassportTrackUtil {

    companion object {

        /**
         * 注销成功事件
         */
        @JvmStatic
        fun trackLogoutSucceedEvent() {
            OmegaTracker.getInstance().trackSimpleEvent("hh_driver_login_en");
        }

        /**
         * 上报登出事件
         *
         * @param scene  登出场景
         */
        @JvmStatic
        fun trackLogoutEvent(scene: Int, params: String? = null) {
            // The map always holds both keys, with params null when the caller leaves it out.
            OmegaTracker.getInstance().trackEvent("tech_kickoff_report",
                    mapOf("scene" to scene, "params" to params))
        }
    }
}
