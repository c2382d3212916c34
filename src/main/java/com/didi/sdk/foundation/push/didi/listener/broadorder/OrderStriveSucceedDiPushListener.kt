/*
 * Ties an abstract push listener to strive-success payloads; because the overrides are final,
 * subclasses only add handling and cannot point the listener at other message types.
 */
package com.didi.sdk.foundation.push.didi.listener.broadorder

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.OspreyOrderStriveSuccReq
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

/**
 * 抢成功消息
 */
abstract class OrderStriveSucceedDiPushListener : AbsNormalDiPushListener<OspreyOrderStriveSuccReq>() {

    final override fun getMsgTypeEnum() = MsgType.kMsgTypeAppPushMessageReq

    final override fun getPayloadTypeEnum() = PushMessageType.kPushMessageTypeOspreyOrderStriveSuccReq

    /**
     * Matches the generic type argument of the base class.
     */
    final override fun getPayloadMsgTypeClazz() = OspreyOrderStriveSuccReq::class.java
}
