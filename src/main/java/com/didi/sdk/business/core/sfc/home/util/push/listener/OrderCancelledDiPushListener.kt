/*
 * Turns a push payload of message type 13 into an order-cancel event. The payload is read as JSON,
 * and only a non-empty "oid" produces an OrderCancelModel (with text and tts), which goes to the
 * callback given at construction. Empty data or oid is dropped silently, and parse errors are
 * printed and logged, not passed on.
 */
package com.didi.sdk.business.core.sfc.home.util.push.listener

import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.hundredfiftyeightagbrxjr.CommonDiPushListener
import com.didi.sdk.business.core.sfc.home.util.push.model.OrderCancelModel
import com.didi.sdk.tools.utils.StringUtils
import org.json.JSONObject

class OrderCancelledDiPushListener(private val block: (OrderCancelModel) -> Unit) : CommonDiPushListener {
    override fun onReceived(data: String?) {
        if (StringUtils.Highlighter.isEmpty(data)) {
            return
        }
        try {
            // A malformed payload throws here, before any model is built, and the catch below
            // handles it.
            val oid = JSONObject(data).optString("oid")
            if (StringUtils.Highlighter.isEmpty(oid)) {
                return
            }
            // Each field re-parses the payload, and optString yields an empty string for a missing
            // key, so text and tts may be empty.
            val text = JSONObject(data).optString("text")
            val tts = JSONObject(data).optString("tts")
            val cancelModel = OrderCancelModel(oid, text, tts)
            block.invoke(cancelModel)
        } catch (e: Exception) {
            e.printStackTrace()
            ApiLogger.getInstance().log(TAG, "parse passenger cancel err")
        }
    }

    override fun getTargetMsgType(): Int {
        return 13
    }

    companion object {
        private const val TAG = "OrderCancelledDiPushListener -> "
    }
}
