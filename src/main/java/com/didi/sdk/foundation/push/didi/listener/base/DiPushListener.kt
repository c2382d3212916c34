package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.log.PushLogger
import com.didi.sdk.protobuf.PushMsg
import com.didi.sdk.push.ByteArrayPushResponse
import com.didi.sdk.push.PushKey
import com.didi.sdk.push.PushReceiveListener
import com.squareup.wire.Wire

/**
 * A listener on the push channel for one message type. An app push message
 * ([MsgType.kMsgTypeAppPushMessageReq]) is a [PushMsg] envelope: only envelopes whose type is
 * [getPayloadTypeEnum] reach [onPayload], with the envelope's payload; with no payload type the
 * whole message is the payload. Registered with the push client by PushManager.
 */
abstract class DiPushListener : PushKey, PushReceiveListener<ByteArrayPushResponse> {

    abstract fun getMsgTypeEnum(): MsgType

    abstract fun getPayloadTypeEnum(): PushMessageType?

    protected abstract fun onPayload(payload: ByteArray)

    /**
     * The key is built from the message type alone, not the payload type.
     */
    override fun generateKey(): Long = PushKey.Creator.createPushMsgKey(getMsgTypeEnum().value).generateKey()

    override fun onReceive(response: ByteArrayPushResponse) {
        val payloadType = getPayloadTypeEnum()
        try {
            val payload = if (payloadType == null) {
                response.originData
            } else {
                val envelope = WIRE.parseFrom(response.originData, PushMsg::class.java)
                // Envelopes of another payload type are skipped silently, without a log.
                if (envelope.type != payloadType.value) return
                // An envelope with no payload is dropped too.
                envelope.payload?.toByteArray() ?: return
            }
            onPayload(payload)
        } catch (e: Exception) {
            PushLogger.w(TAG, "Failed to handle push ${getMsgTypeEnum()}/$payloadType: ${e.localizedMessage}")
        }
    }

    companion object {
        private const val TAG = "DiPushListener"

        /**
         * One shared Wire for all listeners; AbsNormalDiPushListener passes it on to onReceived.
         */
        @JvmField
        val WIRE = Wire()
    }
}
