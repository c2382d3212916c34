package com.didi.sdk.foundation.net;

/** A {@link NetRequest} built by the config module. */
public class NetParam extends NetRequest {

    protected NetParam(Builder builder) {
        super(builder);
    }

    public static class Builder extends NetRequest.Builder {
        @Override
        public NetParam build() {
            // Overriding build makes this builder return a NetParam, not a plain NetRequest.
            return new NetParam(this);
        }
    }
}
