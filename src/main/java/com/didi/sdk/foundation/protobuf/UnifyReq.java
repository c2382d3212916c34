package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Push payload UnifyReq, a Wire 1 message. */
public final class UnifyReq extends Message {
    /**
     * Readers fall back to 0 when id is absent. The field itself stays null.
     */
    public static final Integer DEFAULT_ID = 0;
    /**
     * Tags 1 and 2 define the encoding. data is a plain string whose content the reader
     * interprets.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer id;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String data;

    public UnifyReq(Integer id, String data) {
        this.id = id;
        this.data = data;
    }

    private UnifyReq(Builder builder) {
        this(builder.id, builder.data);
        // setBuilder keeps the unknown fields read into the builder.
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<UnifyReq> {
        public Integer id;
        public String data;

        public Builder id(Integer id) {
            this.id = id;
            return this;
        }

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        @Override
        public UnifyReq build() {
            return new UnifyReq(this);
        }
    }
}
