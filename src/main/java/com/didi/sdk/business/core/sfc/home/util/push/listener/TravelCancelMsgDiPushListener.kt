/*
 * Handles message type 3300 as a travel-cancel event, keyed on "travel_id" rather than "oid". Each
 * payload is logged, parsed, and checked for a non-empty travel_id, and only then is a
 * TravelCancelModel with the text handed to the callback. Unlike the two order listeners, a parse
 * failure logs only a fixed message and prints no stack trace.
 */
package com.didi.sdk.business.core.sfc.home.util.push.listener

import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.hundredfiftyeightagbrxjr.CommonDiPushListener
import com.didi.sdk.business.core.sfc.home.util.push.model.TravelCancelModel
import com.didi.sdk.tools.utils.StringUtils
import org.json.JSONObject

class TravelCancelMsgDiPushListener(
    private val block: (TravelCancelModel) -> Unit
) : CommonDiPushListener {

    override fun onReceived(data: String?) {
        ApiLogger.getInstance().log(TAG, "commonMsgType = ${getTargetMsgType()}, data = $data")
        parseFromPushMsg(data)
    }

    override fun getTargetMsgType(): Int {
        return 3300
    }

    private fun parseFromPushMsg(data: String?) {
        if (StringUtils.Highlighter.isEmpty(data)) {
            return
        }
        try {
            val jsonObject = JSONObject(data!!)
            val travelId = jsonObject.optString("travel_id")
            // Text is read before the id check, and a missing key gives an empty string, not an
            // error.
            val text = jsonObject.optString("text")
            if (StringUtils.Highlighter.isEmpty(travelId)) {
                return
            }
            val travelCancel = TravelCancelModel(travelId, text)
            block.invoke(travelCancel)
        } catch (e: Exception) {
            // The exception object is discarded, so the log cannot tell bad JSON apart from a
            // failure inside the callback.
            ApiLogger.getInstance().log(TAG, "parse error")
        }
    }

    companion object {
        private const val TAG = "TravelCancelMsgDiPushListener -> "
    }
}
