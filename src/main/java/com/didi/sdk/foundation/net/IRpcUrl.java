/*
 * Immutable RPC target that can only be made through its Builder. The builder collects a base URL,
 * an API path and a callback thread, and build() copies them into the final fields.
 * NetRequestClient reads the three getters to build a POST NetRequest that also carries the common
 * params.
 */
package com.didi.sdk.foundation.net;

import com.didichuxing.foundation.rpc.annotation.ThreadType;

/** Where an RPC goes: a base URL, the method (the API path on it) and the callback thread. */
public final class IRpcUrl {

    private final String baseUrl;
    private final String method;
    private final ThreadType threadType;

    private IRpcUrl(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.method = builder.method;
        this.threadType = builder.threadType;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getMethod() {
        return method;
    }

    public ThreadType getThreadType() {
        return threadType;
    }

    public static final class Builder {
        private String baseUrl;
        private String method;
        /**
         * Callbacks run on the main thread unless setThreadType is called, and passing null stores
         * null.
         */
        private ThreadType threadType = ThreadType.MAIN;

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setMethod(String method) {
            this.method = method;
            return this;
        }

        public Builder setThreadType(ThreadType threadType) {
            this.threadType = threadType;
            return this;
        }

        public IRpcUrl build() {
            return new IRpcUrl(this);
        }
    }
}
