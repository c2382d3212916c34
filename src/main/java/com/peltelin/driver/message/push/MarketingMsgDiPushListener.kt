/*
 * Turns a marketing push payload into a home message and hands it to HomeMsgDispatcher: onReceive
 * converts the JSON to a string, parseHomeMsg deserializes it with Gson and stamps it with the
 * current driver uid, and a null payload or a failed parse drops the message without dispatching
 * it.
 */
package com.peltelin.driver.message.push

import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.business.core.msg.msghandle.HomeMsgDispatcher
import com.didi.sdk.foundation.push.didi.listener.HhMarketingMsgDiPushListener
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import org.json.JSONObject

/**
 * 营销消息推送监听
 */
class MarketingMsgDiPushListener : HhMarketingMsgDiPushListener() {

    override fun onReceive(data: JSONObject?) {
        data?.toString()?.apply {
            parseHomeMsg(this)?.apply {
                HomeMsgDispatcher.dispatch(this)
            }
        }
    }

    private fun parseHomeMsg(data: String): HomeMsg? {
        var msg: HomeMsg?
        try {
            msg = Gson().fromJson(data, HomeMsg::class.java)
        } catch (e: JsonSyntaxException) {
            ApiLogger.getInstance().error("HomeMsg", "Failed to parse data. ", e)
            msg = null
        }
        if (msg != null) {
            msg.mUid = DriverInfoService.getInstance().uid
        }
        return msg
    }
}
