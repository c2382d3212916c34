/*
 * Fixes the message type to app push request and the payload type to map driver notification; both
 * overrides are final, so subclasses cannot reroute.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsBytesDiPushListener

abstract class MapDiPushListener : AbsBytesDiPushListener() {

    final override fun getMsgTypeEnum(): MsgType {
        return MsgType.kMsgTypeAppPushMessageReq
    }

    final override fun getPayloadTypeEnum(): PushMessageType {
        return PushMessageType.kPushMessageTypeMapNotifyDriverMsg
    }

}
