/*
 * Binds AbsNormalDiPushListener to app push requests whose payload is a
 * SecurityCommonClientCheckReq, supplying the message type, payload type and payload class. Each
 * override is final, so subclasses only add handling and cannot change which push they match.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.protobuf.SecurityCommonClientCheckReq
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

/**
 * 安全检查推送 [PushMessageType.kPushMessageTypeSecurityCommonClientCheckReq]
 */
abstract class SecurityCheckDiPushListener : AbsNormalDiPushListener<SecurityCommonClientCheckReq>() {

    final override fun getMsgTypeEnum(): MsgType {
        return MsgType.kMsgTypeAppPushMessageReq
    }

    final override fun getPayloadTypeEnum(): PushMessageType {
        return PushMessageType.kPushMessageTypeSecurityCommonClientCheckReq
    }

    /**
     * Class token for decoding the payload; it must agree with the generic argument.
     */
    final override fun getPayloadMsgTypeClazz(): Class<SecurityCommonClientCheckReq> {
        return SecurityCommonClientCheckReq::class.java
    }
}
