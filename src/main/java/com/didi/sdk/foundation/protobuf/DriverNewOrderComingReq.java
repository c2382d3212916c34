/*
 * A Wire 1 message with no declared fields. It is made by the public constructor or by
 * Builder.build(), whose private constructor also passes the builder to setBuilder.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;

/** Push payload DriverNewOrderComingReq, a Wire 1 message. */
public final class DriverNewOrderComingReq extends Message {

    public DriverNewOrderComingReq() {
    }

    private DriverNewOrderComingReq(Builder builder) {
        this();
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<DriverNewOrderComingReq> {

        @Override
        public DriverNewOrderComingReq build() {
            return new DriverNewOrderComingReq(this);
        }
    }
}
