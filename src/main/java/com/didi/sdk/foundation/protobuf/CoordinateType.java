/*
 * Maps three coordinate systems to the wire numbers 0, 1 and 2, which getValue returns.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/** Wire 1 enum CoordinateType. */
public enum CoordinateType implements ProtoEnum {
    WGS_84(0),
    BD_09(1),
    GCJ_02(2);

    private final int value;

    CoordinateType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
