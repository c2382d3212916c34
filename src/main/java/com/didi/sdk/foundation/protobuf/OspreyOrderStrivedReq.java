/*
 * A Wire 1 message with no declared fields. Builder.build() reaches the private constructor, which
 * makes an empty instance and passes the builder to setBuilder.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;

/** Push payload OspreyOrderStrivedReq, a Wire 1 message. */
public final class OspreyOrderStrivedReq extends Message {

    public OspreyOrderStrivedReq() {
    }

    private OspreyOrderStrivedReq(Builder builder) {
        this();
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<OspreyOrderStrivedReq> {

        @Override
        public OspreyOrderStrivedReq build() {
            return new OspreyOrderStrivedReq(this);
        }
    }
}
