package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/** Wire 1 enum SourceType. */
public enum SourceType implements ProtoEnum {
    /**
     * Only value 1 is defined. getValue() goes on the wire, not the ordinal 0.
     */
    SourceTypeHonghu(1);

    private final int value;

    SourceType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
