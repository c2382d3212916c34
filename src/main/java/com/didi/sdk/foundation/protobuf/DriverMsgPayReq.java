/*
 * A Wire 1 message with one string field, oid, at tag 1. It is built either directly or through
 * the Builder. build() copies oid via the private constructor and calls setBuilder, and an unset
 * oid stays null.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Push payload DriverMsgPayReq, a Wire 1 message. */
public final class DriverMsgPayReq extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String oid;

    public DriverMsgPayReq(String oid) {
        this.oid = oid;
    }

    private DriverMsgPayReq(Builder builder) {
        this(builder.oid);
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<DriverMsgPayReq> {
        public String oid;

        public Builder oid(String oid) {
            this.oid = oid;
            return this;
        }

        @Override
        public DriverMsgPayReq build() {
            return new DriverMsgPayReq(this);
        }
    }
}
