/*
 * A Wire 1 message with no declared fields. Both the public constructor and Builder.build() yield
 * an empty instance, and the builder route also passes the builder to setBuilder.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;

/** Push payload SecurityCommonClientCheckReq, a Wire 1 message. */
public final class SecurityCommonClientCheckReq extends Message {

    public SecurityCommonClientCheckReq() {
    }

    private SecurityCommonClientCheckReq(Builder builder) {
        this();
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<SecurityCommonClientCheckReq> {

        @Override
        public SecurityCommonClientCheckReq build() {
            return new SecurityCommonClientCheckReq(this);
        }
    }
}
