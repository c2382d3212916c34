/*
 * Ties an abstract push listener to new-order push payloads; subclasses add the handling, while
 * the final overrides fix which message they receive.
 */
package com.didi.sdk.foundation.push.didi.listener.broadorder

import com.didi.sdk.foundation.protobuf.DriverNewOrderComingReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

/**
 * 抢单推送
 */
abstract class BroadOrderDiPushListener : AbsNormalDiPushListener<DriverNewOrderComingReq>() {

    final override fun getMsgTypeEnum() = MsgType.kMsgTypeAppPushMessageReq

    /**
     * Must agree with the payload class below and with the generic type argument.
     */
    final override fun getPayloadTypeEnum() = PushMessageType.kPushMessageTypeDriverNewOrderComingReq

    final override fun getPayloadMsgTypeClazz() = DriverNewOrderComingReq::class.java
}
