package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.foundation.push.log.PushLogger
import com.didi.sdk.push.ByteArrayPushResponse
import com.didi.sdk.push.PushKey
import com.didi.sdk.push.PushReceiveListener
import org.json.JSONObject

/**
 * A listener for JSON pushes: the channel delivers them under their data type
 * ([getHhPushDataType]) with a JSON object as the body; a body that is not JSON arrives as null.
 */
abstract class HhAbsNormalDiPushListener : PushKey, PushReceiveListener<ByteArrayPushResponse> {

    abstract fun getHhPushDataType(): Int

    abstract fun onReceive(data: JSONObject?)

    /**
     * Keyed by data type, not by a MsgType value.
     */
    override fun generateKey(): Long = PushKey.Creator.createPushMsgKey(getHhPushDataType()).generateKey()

    override fun onReceive(response: ByteArrayPushResponse) {
        val data = try {
            // An empty body or a non-object, such as a JSON array, throws and becomes null.
            JSONObject(String(response.originData, Charsets.UTF_8))
        } catch (e: Exception) {
            PushLogger.w("HhDiPushListener", "illegal hh-push body: ${e.localizedMessage}")
            null
        }
        // Outside the try: what the subclass throws is not caught here.
        onReceive(data)
    }
}
