/*
 * A Wire 1 message with no declared fields. Its Builder's build() returns an empty instance
 * through the private constructor, which hands the builder to setBuilder.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;

/** Push payload OspreyOrderStriveFailReq, a Wire 1 message. */
public final class OspreyOrderStriveFailReq extends Message {

    public OspreyOrderStriveFailReq() {
    }

    private OspreyOrderStriveFailReq(Builder builder) {
        this();
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<OspreyOrderStriveFailReq> {

        @Override
        public OspreyOrderStriveFailReq build() {
            return new OspreyOrderStriveFailReq(this);
        }
    }
}
