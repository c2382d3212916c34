/*
 * A Wire 1 message with an int32 at tag 1 and a string at tag 2. Both fields may be null when
 * unset, because the constructors copy values without applying defaults. The Builder fills public
 * fields, and build() goes through the private constructor, which also calls setBuilder.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Push payload CommonMsgReq, a Wire 1 message. */
public final class CommonMsgReq extends Message {
    /**
     * The default for tag 1, for readers to use when recommond_type is null. Nothing in this class
     * applies it.
     */
    public static final Integer DEFAULT_RECOMMOND_TYPE = 0;
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer recommond_type;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String recommond_msg;

    public CommonMsgReq(Integer recommond_type, String recommond_msg) {
        this.recommond_type = recommond_type;
        this.recommond_msg = recommond_msg;
    }

    private CommonMsgReq(Builder builder) {
        this(builder.recommond_type, builder.recommond_msg);
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<CommonMsgReq> {
        public Integer recommond_type;
        public String recommond_msg;

        public Builder recommond_type(Integer recommond_type) {
            this.recommond_type = recommond_type;
            return this;
        }

        public Builder recommond_msg(String recommond_msg) {
            this.recommond_msg = recommond_msg;
            return this;
        }

        @Override
        public CommonMsgReq build() {
            return new CommonMsgReq(this);
        }
    }
}
