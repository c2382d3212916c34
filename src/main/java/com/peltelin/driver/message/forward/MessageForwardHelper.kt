/*
 * Asks the server at the environment host's dGetMsgData path for one message's data, sending the
 * three numbers as params. The answer goes unchanged to the caller's callback.
 */
package com.peltelin.driver.message.forward

import android.content.Context
import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback

/** Asks the server for a message centre message's data (its type, business type and extra). */
object MessageForwardHelper {

    @JvmStatic
    fun forward(context: Context?, msgType: Int, bizType: Int, extra: Int, callback: NetRequestCallback<*>?) {
        // The cast lets a callback of any response type be passed to send.
        @Suppress("UNCHECKED_CAST")
        NetClient.getInstance().send(NetRequest.Builder()
            .url(BusinessEnv.getInstance().host)
            .path("dGetMsgData")
            .param("msg_type", msgType)
            .param("biz_type", bizType)
            .param("extra", extra)
            .build(), callback as NetRequestCallback<Any?>?)
    }
}
