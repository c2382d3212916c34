/*
 * Binds the AbsNormalDiPushListener type hooks to kMsgTypeCdntSvrDownReq messages parsed as
 * CdntSvrDownReq. All three hooks are final, so subclasses cannot rebind them.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.CdntSvrDownReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

abstract class CndtDiPushListener : AbsNormalDiPushListener<CdntSvrDownReq>() {

    final override fun getMsgTypeEnum(): MsgType {
        return  MsgType.kMsgTypeCdntSvrDownReq
    }

    final override fun getPayloadMsgTypeClazz(): Class<CdntSvrDownReq> {
        return CdntSvrDownReq::class.java
    }

    /**
     * Returns no payload sub-type enum, unlike listeners keyed by a PushMessageType.
     */
    final override fun getPayloadTypeEnum(): PushMessageType? {
        return null
    }
}
