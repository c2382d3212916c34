/*
 * Fixes the message type, payload type and payload class that AbsNormalDiPushListener asks for to
 * the app push request carrying a DriverMsgPayReq. The overrides are final, so subclasses cannot
 * point the listener at another payload.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.DriverMsgPayReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

/**
 * 支付推送 [PushMessageType.kPushMessageTypeDriverMsgPayReq]
 */
abstract class PayDiPushListener : AbsNormalDiPushListener<DriverMsgPayReq>() {

    final override fun getMsgTypeEnum(): MsgType {
        return MsgType.kMsgTypeAppPushMessageReq
    }

    final override fun getPayloadTypeEnum(): PushMessageType {
        return PushMessageType.kPushMessageTypeDriverMsgPayReq
    }

    /**
     * Class token for decoding the payload; it must agree with the generic argument.
     */
    final override fun getPayloadMsgTypeClazz(): Class<DriverMsgPayReq> {
        return DriverMsgPayReq::class.java
    }
}
