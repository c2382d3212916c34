/*
 * Binds AbsNormalDiPushListener to app push requests carrying a TravelRealtimeFeeReqV2 payload by
 * returning the matching message type, payload type and class. Since these overrides are final,
 * subclasses cannot retarget the listener to another payload.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.protobuf.TravelRealtimeFeeReqV2
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

/**
 * 推送监听 [PushMessageType.kPushMessageTypeTravelRealtimeFeeReqV2]
 */
abstract class TravelFeeDiPushListener : AbsNormalDiPushListener<TravelRealtimeFeeReqV2>() {

    final override fun getMsgTypeEnum(): MsgType {
        return MsgType.kMsgTypeAppPushMessageReq
    }

    final override fun getPayloadTypeEnum(): PushMessageType {
        return PushMessageType.kPushMessageTypeTravelRealtimeFeeReqV2
    }

    /**
     * Class token for decoding the payload; it must agree with the generic argument.
     */
    final override fun getPayloadMsgTypeClazz(): Class<TravelRealtimeFeeReqV2> {
        return TravelRealtimeFeeReqV2::class.java
    }
}
