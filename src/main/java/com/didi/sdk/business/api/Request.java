/*
 * Immutable server config request, built through its Builder.
 */
package com.didi.sdk.business.api;

import android.app.Application;

/** A server config request: the API base URL and the config API's path. */
public final class Request {

    private final Application app;
    private final String baseUrl;
    private final String path;

    /**
     * Copies the builder's fields, so later builder calls do not change a built Request. Nothing
     * is checked, and unset fields stay null.
     */
    private Request(Builder builder) {
        this.app = builder.app;
        this.baseUrl = builder.baseUrl;
        this.path = builder.path;
    }

    public Application getApp() {
        return app;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getPath() {
        return path;
    }

    public static final class Builder {
        private Application app;
        private String baseUrl;
        private String path;

        public Builder setApp(Application app) {
            this.app = app;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        /**
         * Each call makes a new Request from the builder's current values.
         */
        public Request build() {
            return new Request(this);
        }
    }
}
