/*
 * A Wire 1 message without fields. Builder.build() and the public constructor both give an empty
 * message, and the builder path also calls setBuilder.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;

/** Push payload DriverOrderCancelledReq, a Wire 1 message. */
public final class DriverOrderCancelledReq extends Message {

    public DriverOrderCancelledReq() {
    }

    private DriverOrderCancelledReq(Builder builder) {
        this();
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<DriverOrderCancelledReq> {

        @Override
        public DriverOrderCancelledReq build() {
            return new DriverOrderCancelledReq(this);
        }
    }
}
