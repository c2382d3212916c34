/*
 * Holds a jump's destination as an immutable Target made by its Builder. JumpParams itself only
 * groups the type and cannot be created.
 */
package com.didi.sdk.business.api;

/** Where a jump goes. */
public final class JumpParams {

    private JumpParams() {
    }

    /** The target page's URL. */
    public static final class Target {
        private final String url;

        private Target(Builder builder) {
            this.url = builder.url;
        }

        public String getUrl() {
            return url;
        }

        public static final class Builder {
            private String url;

            public Builder setUrl(String url) {
                this.url = url;
                return this;
            }

            public Target build() {
                // The URL is copied when build is called. A null URL stays null.
                return new Target(this);
            }
        }
    }
}
