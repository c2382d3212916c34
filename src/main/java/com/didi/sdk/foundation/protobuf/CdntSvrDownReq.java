/*
 * A Wire 1 message with no declared fields. The public constructor makes an empty one, and
 * Builder.build() goes through the private constructor, which also passes the builder to
 * setBuilder.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;

/** Push payload CdntSvrDownReq, a Wire 1 message. */
public final class CdntSvrDownReq extends Message {

    public CdntSvrDownReq() {
    }

    private CdntSvrDownReq(Builder builder) {
        this();
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<CdntSvrDownReq> {

        @Override
        public CdntSvrDownReq build() {
            return new CdntSvrDownReq(this);
        }
    }
}
