/*
 * Handles message type 303 as an order-paid event. Every payload is logged with its type first,
 * then parsed as JSON. A non-empty "oid" becomes an OrderPaidModel for the callback. Empty data or
 * oid ends the call with nothing sent, and parse failures are printed and logged.
 */
package com.didi.sdk.business.core.sfc.home.util.push.listener

import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.hundredfiftyeightagbrxjr.CommonDiPushListener
import com.didi.sdk.business.core.sfc.home.util.push.model.OrderPaidModel
import com.didi.sdk.tools.utils.StringUtils
import org.json.JSONObject

class OrderPayMsgDiPushListener(
    private val block: (OrderPaidModel) -> Unit
) : CommonDiPushListener {
    override fun onReceived(data: String?) {
        // Logging comes before any check, so empty or malformed payloads still reach the log.
        ApiLogger.getInstance().log(TAG, "commonMsgType = ${getTargetMsgType()}, data = $data")
        parseFromPushMsg(data)
    }

    override fun getTargetMsgType(): Int {
        return 303
    }

    private fun parseFromPushMsg(data: String?) {
        if (StringUtils.Highlighter.isEmpty(data)) {
            return
        }
        try {
            // If isEmpty lets a null through, the !! throws a NullPointerException, which the
            // catch below absorbs.
            val jsonObject = JSONObject(data!!)
            val oid = jsonObject.optString("oid")

            if (StringUtils.Highlighter.isEmpty(oid)) {
                return
            }
            val orderPaid = OrderPaidModel(oid)
            block.invoke(orderPaid)
        } catch (e: Exception) {
            e.printStackTrace()
            ApiLogger.getInstance().log(TAG, "parse error")
        }
    }

    companion object {
        private const val TAG = "OrderPayMsgDiPushListener -> "
    }
}
