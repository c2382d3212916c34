/*
 * A Wire 1 message of four optional fields: strings at tags 1, 3 and 4, and an int64 timestamp at
 * tag 2. The four-argument constructor and the Builder fill the same fields. build() goes through
 * the private constructor, which also calls setBuilder.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Push payload OrderRealtimeFeeReqV2, a Wire 1 message. */
public final class OrderRealtimeFeeReqV2 extends Message {
    /**
     * The default for timestamp. The constructors store null when it is unset, so readers must
     * apply this value themselves.
     */
    public static final Long DEFAULT_TIMESTAMP = 0L;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String oid;
    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long timestamp;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String plutus_data;
    /**
     * total_fee is carried as a string, so this class does no number parsing or rounding.
     */
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String total_fee;

    public OrderRealtimeFeeReqV2(String oid, Long timestamp, String plutus_data, String total_fee) {
        this.oid = oid;
        this.timestamp = timestamp;
        this.plutus_data = plutus_data;
        this.total_fee = total_fee;
    }

    private OrderRealtimeFeeReqV2(Builder builder) {
        this(builder.oid, builder.timestamp, builder.plutus_data, builder.total_fee);
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<OrderRealtimeFeeReqV2> {
        public String oid;
        public Long timestamp;
        public String plutus_data;
        public String total_fee;

        public Builder oid(String oid) {
            this.oid = oid;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder plutus_data(String plutus_data) {
            this.plutus_data = plutus_data;
            return this;
        }

        public Builder total_fee(String total_fee) {
            this.total_fee = total_fee;
            return this;
        }

        @Override
        public OrderRealtimeFeeReqV2 build() {
            return new OrderRealtimeFeeReqV2(this);
        }
    }
}
