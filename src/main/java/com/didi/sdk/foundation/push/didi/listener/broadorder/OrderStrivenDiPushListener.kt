/*
 * Ties an abstract push listener to already-striven order payloads; the three final overrides fix
 * the outer message type, payload type and payload class.
 */
package com.didi.sdk.foundation.push.didi.listener.broadorder

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.OspreyOrderStrivedReq
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

/**
 * 订单已被抢消息
 */
abstract class OrderStrivenDiPushListener : AbsNormalDiPushListener<OspreyOrderStrivedReq>() {

    final override fun getMsgTypeEnum() = MsgType.kMsgTypeAppPushMessageReq

    /**
     * Shares the outer message type with the other order listeners but uses its own payload type.
     */
    final override fun getPayloadTypeEnum() = PushMessageType.kPushMessageTypeOspreyOrderStrivedReq

    final override fun getPayloadMsgTypeClazz() = OspreyOrderStrivedReq::class.java
}
