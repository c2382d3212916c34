/*
 * Reports that a push arrived. For app push message requests, it decodes the raw bytes into a
 * PushMsg with Wire and sends that message's p_id to the server with state 3. generateKey binds
 * the listener to that message type, onReceive filters and parses, and uploadPushId sends the GET
 * request through NetManager.
 */
package com.didi.sdk.foundation.push.didi.api

import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.foundation.push.PushConfig
import com.didi.sdk.foundation.push.PushManager
import com.didi.sdk.protobuf.MsgType
import com.didi.sdk.protobuf.PushMsg
import com.didi.sdk.push.ByteArrayPushResponse
import com.didi.sdk.push.PushClient
import com.didi.sdk.push.PushKey
import com.didi.sdk.push.PushReceiveListener
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.squareup.wire.Wire

@ServiceProvider(PushReceiveListener::class)
class MsgGateUpload : PushKey, PushReceiveListener<ByteArrayPushResponse> {
    companion object {  // 收到消息后，上报：已到达标识
        private const val MSG_ARRIVED_PASS = 3

        /**
         * The parser is created on first use and shared by every instance.
         */
        private val sWire by lazy { Wire() }
    }

    override fun onReceive(response: ByteArrayPushResponse) {
        // Responses of any other message type are ignored.
        if (response.msgType == MsgType.kMsgTypeAppPushMessageReq.value) {
            // A malformed payload throws inside runCatching and becomes null, so no upload
            // happens.
            val msg = runCatching {
                sWire.parseFrom(response.originData, PushMsg::class.java)
            }.getOrNull()

            msg?.apply {
                // Messages without a p_id are skipped, and the id is sent as its string form.
                if (msg.p_id != null) {
                    uploadPushId(msg.p_id.toString())
                }
            }
        }

    }

    private fun uploadPushId(pid: String) {

        // The p_id, state and client token map passes through
        // PushManager.resolvePushIdUploadParams before it is set as the request params.
        NetManager.getInstance().execute<Any>(
            NetRequest.Builder()
                .method(NetRequestType.GET)
                .url(NetManager.buildUrl(PushConfig.getHost()))
                .path("/server/msgmonitor/update")
                .params(
                    PushManager.resolvePushIdUploadParams(
                        mapOf(
                            "p_id" to pid,
                            "state" to 3,   //到达标识
                            "token" to PushClient.getClient().option.token
                        )
                    )
                )
                .build(),
            null
        )
    }

    /**
     * The key comes from the same message type that onReceive checks, so registration and
     * filtering agree.
     */
    override fun generateKey(): Long {
        return PushKey.Creator.createPushMsgKey(MsgType.kMsgTypeAppPushMessageReq.value).generateKey()
    }

}
