/*
 * A Wire 1 message carrying no declared fields. It is created empty by the public constructor, or
 * by Builder.build(), which also calls setBuilder.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;

/** Push payload OspreyOrderStriveSuccReq, a Wire 1 message. */
public final class OspreyOrderStriveSuccReq extends Message {

    public OspreyOrderStriveSuccReq() {
    }

    private OspreyOrderStriveSuccReq(Builder builder) {
        this();
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<OspreyOrderStriveSuccReq> {

        @Override
        public OspreyOrderStriveSuccReq build() {
            return new OspreyOrderStriveSuccReq(this);
        }
    }
}
