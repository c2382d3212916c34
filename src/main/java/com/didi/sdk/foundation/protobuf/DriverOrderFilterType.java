/*
 * A one-constant Wire 1 enum whose only value is written to the wire as 1 through getValue.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/** Wire 1 enum DriverOrderFilterType. */
public enum DriverOrderFilterType implements ProtoEnum {
    DriverOrderFilterTypeCollectStatus(1);

    private final int value;

    DriverOrderFilterType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
