/*
 * A Wire 1 enum with two message kinds, numbered 256 and 257 on the wire through getValue.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/** Wire 1 enum MsgType. */
public enum MsgType implements ProtoEnum {
    kMsgTypeAppPushMessageReq(256),
    kMsgTypeCdntSvrDownReq(257);

    private final int value;

    MsgType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
