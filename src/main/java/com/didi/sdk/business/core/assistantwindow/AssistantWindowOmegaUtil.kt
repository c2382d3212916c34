/*
 * Sends two dock analytics events through OmegaTracker. Both methods build the same three-entry
 * map of string parameters, keyed by page, dock_status and dock_status_sub, and differ only in the
 * event name they report.
 */
package com.didi.sdk.business.core.assistantwindow

import com.didi.sdk.business.api.OmegaTracker

/**
 * 助手窗口的埋点上报
 */
class AssistantWindowOmegaUtil {
    companion object {
        /**
         * 上报 hh_dri_dock_sw 事件
         */
        @JvmStatic
        fun trackDockSwitch(
            page: String,
            dock_status: String,
            dock_status_sub: String
        ) {
            // The map keys are the parameter names that get reported, so renaming one changes the
            // tracked data rather than just the code.
            val params = mapOf(
                "page" to page,
                "dock_status" to dock_status,
                "dock_status_sub" to dock_status_sub
            )
            OmegaTracker.getInstance().trackEvent("hh_dri_dock_sw", params)
        }

        /**
         * 上报 hh_dri_dock_ck 事件
         */
        @JvmStatic
        fun trackDockCheck(
            page: String,
            dock_status: String,
            dock_status_sub: String
        ) {
            val params = mapOf(
                "page" to page,
                "dock_status" to dock_status,
                "dock_status_sub" to dock_status_sub
            )
            OmegaTracker.getInstance().trackEvent("hh_dri_dock_ck", params)
        }
    }
}
