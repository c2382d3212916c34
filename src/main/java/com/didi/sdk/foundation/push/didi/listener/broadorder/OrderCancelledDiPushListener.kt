/*
 * Ties an abstract push listener to order-cancelled payloads; the final overrides pin the outer
 * message type, payload type and payload class so subclasses cannot alter them.
 */
package com.didi.sdk.foundation.push.didi.listener.broadorder

import com.didi.sdk.foundation.protobuf.DriverOrderCancelledReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

/**
 * 司机订单被取消通知
 */
abstract class OrderCancelledDiPushListener : AbsNormalDiPushListener<DriverOrderCancelledReq>() {

    final override fun getMsgTypeEnum() = MsgType.kMsgTypeAppPushMessageReq

    final override fun getPayloadTypeEnum() = PushMessageType.kPushMessageTypeDriverOrderCancelledReq

    /**
     * Returns the Java class of the generic type argument, DriverOrderCancelledReq.
     */
    final override fun getPayloadMsgTypeClazz() = DriverOrderCancelledReq::class.java
}
