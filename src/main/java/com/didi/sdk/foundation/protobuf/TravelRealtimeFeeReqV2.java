package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;

/** Push payload TravelRealtimeFeeReqV2, a Wire 1 message. */
public final class TravelRealtimeFeeReqV2 extends Message {

    public TravelRealtimeFeeReqV2() {
    }

    private TravelRealtimeFeeReqV2(Builder builder) {
        this();
        // The builder's unknown fields are copied into the message, so nothing read is dropped.
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<TravelRealtimeFeeReqV2> {

        @Override
        public TravelRealtimeFeeReqV2 build() {
            return new TravelRealtimeFeeReqV2(this);
        }
    }
}
