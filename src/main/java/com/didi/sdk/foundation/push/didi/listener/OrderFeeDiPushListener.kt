/*
 * Binds the generic base to OrderRealtimeFeeReqV2, with the message type app push request and the
 * payload type real-time order fee V2, all final.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.OrderRealtimeFeeReqV2
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

abstract class OrderFeeDiPushListener : AbsNormalDiPushListener<OrderRealtimeFeeReqV2>() {

    final override fun getMsgTypeEnum(): MsgType {
        return MsgType.kMsgTypeAppPushMessageReq
    }

    final override fun getPayloadTypeEnum(): PushMessageType {
        return PushMessageType.kPushMessageTypeOrderRealtimeFeeReqV2
    }

    /**
     * Must match the base's type argument, since this class object is what the base is given for
     * the payload.
     */
    final override fun getPayloadMsgTypeClazz(): Class<OrderRealtimeFeeReqV2> {
        return OrderRealtimeFeeReqV2::class.java
    }
}
