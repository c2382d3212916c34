/*
 * Receives pushed messages of type 114 and turns each JSON payload into a ModifyDepartureMsg with
 * Gson. The result goes to ModifyDepartureHelper.onRequestModifyDeparture even when parsing
 * failed, so the helper gets null in that case and decides what it means.
 */
package com.peltelin.driver.order_serving.modifydeparture.push

import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.hundredfiftyeightagbrxjr.CommonDiPushListener
import com.google.gson.Gson
import com.peltelin.driver.order_serving.modifydeparture.ModifyDepartureHelper
import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureMsg

class ModifyDeparturePushMsgParser : CommonDiPushListener {

    override fun onReceived(json: String?) {
        ApiLogger.getInstance().debug(TAG, "modifyDeparturePush commonMsgType = " + getTargetMsgType() + ", data = " + json)
        val modifyDepartureMsg = parseFromPushMsg(json)
        ModifyDepartureHelper.onRequestModifyDeparture(modifyDepartureMsg)
    }

    private fun parseFromPushMsg(json: String?): ModifyDepartureMsg? {
        return try {
            // Any Throwable from Gson on malformed input is caught here and becomes null, so a bad
            // payload never escapes onReceived.
            Gson().fromJson(json, ModifyDepartureMsg::class.java)
        } catch (ignore: Throwable) {
            null
        }
    }

    override fun getTargetMsgType(): Int {
        return MSG_TYPE
    }

    companion object {
        private const val TAG = "ModifyDepartureHelper -> "
        private const val MSG_TYPE = 114
    }
}
