/*
 * Sends tracking events for the screenshot-sharing panel to OmegaTracker. Each method builds a
 * one-entry map under "page", which may hold null, and reports it under a fixed event name. The
 * methods keep no state and can be called in any order. @JvmStatic lets Java callers use them
 * without going through Companion.
 */
package com.didi.sdk.foundation.share

import com.didi.sdk.business.api.OmegaTracker
import java.util.HashMap
import kotlin.jvm.JvmStatic

class ShareOmegaUtil {
    companion object{
        @JvmStatic
        fun reportWechatClick(page : String?){
            val map = HashMap<String , Any?>()
            map["page"] = page
            OmegaTracker.getInstance().trackEvent("kf_screenshot_share_wechat_ck", map)
        }
        @JvmStatic
        fun reportMomentClick(page : String?){
            val map = HashMap<String , Any?>()
            map["page"] = page
            OmegaTracker.getInstance().trackEvent("kf_screenshot_share_moment_ck", map)
        }
        @JvmStatic
        fun reportCancelClick(page : String?){
            val map = HashMap<String , Any?>()
            map["page"] = page
            OmegaTracker.getInstance().trackEvent("kf_screenshot_share_cancel_ck", map)
        }
        @JvmStatic
        fun reportCardClick(page : String?){
            val map = HashMap<String , Any?>()
            map["page"] = page
            // Although the method is named for a click, this event name ends in _sw, while the
            // other three end in _ck.
            OmegaTracker.getInstance().trackEvent("kf_screenshot_share_card_sw", map)
        }
    }
}
