/*
 * Ties an abstract push listener to strive-fail payloads, using the same outer message type as the
 * other order listeners; subclasses supply the handling.
 */
package com.didi.sdk.foundation.push.didi.listener.broadorder

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.OspreyOrderStriveFailReq
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

/**
 * 抢失败消息
 */
abstract class OrderStriveFailDiPushListener : AbsNormalDiPushListener<OspreyOrderStriveFailReq>() {

    final override fun getMsgTypeEnum() = MsgType.kMsgTypeAppPushMessageReq

    /**
     * Payload type, payload class and generic argument all name OspreyOrderStriveFailReq.
     */
    final override fun getPayloadTypeEnum() = PushMessageType.kPushMessageTypeOspreyOrderStriveFailReq

    final override fun getPayloadMsgTypeClazz() = OspreyOrderStriveFailReq::class.java
}
