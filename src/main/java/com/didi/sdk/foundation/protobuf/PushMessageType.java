/*
 * A Wire 1 enum that numbers thirteen push message kinds from 1 to 13 in declaration order.
 * getValue gives the wire number, so reordering the constants keeps their numbers, while changing
 * a number changes the encoding.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/** Wire 1 enum PushMessageType. */
public enum PushMessageType implements ProtoEnum {
    kPushMessageTypeCommonMsgReq(1),
    kPushMessageTypeUnifyReq(2),
    kPushMessageTypeDriverMsgPayReq(3),
    kPushMessageTypeDriverNewOrderComingReq(4),
    kPushMessageTypeDriverOrderCancelledReq(5),
    kPushMessageTypeOspreyOrderStrivedReq(6),
    kPushMessageTypeOspreyOrderStriveSuccReq(7),
    kPushMessageTypeOspreyOrderStriveFailReq(8),
    kPushMessageTypeOrderRealtimeFeeReqV2(9),
    kPushMessageTypeTravelRealtimeFeeReqV2(10),
    kPushMessageTypeSecurityCommonClientCheckReq(11),
    kPushMessageTypeIM(12),
    kPushMessageTypeMapNotifyDriverMsg(13);

    private final int value;

    PushMessageType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
