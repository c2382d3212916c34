/*
 * Sends one tracking event per message item, with the event name built from the shared prefix.
 */
package com.didi.sdk.business.core.msg.util

import com.didi.sdk.business.api.OmegaTracker

import java.util.HashMap

object MsgStatisticsReporter {
    private val PREFIX = "hh_"

    @JvmStatic
    fun reportMsgItem(page: String?, statisticsContent: String?) {
        val params = HashMap<String, String>()
        // A null argument leaves its key out of the map. If both are null, the event is sent with
        // an empty map.
        page?.let { params["page"] = it }
        statisticsContent?.let { params["statistics_content"] = it }
        OmegaTracker.getInstance().trackEvent(PREFIX + "msg_item_sw", params)
    }
}
