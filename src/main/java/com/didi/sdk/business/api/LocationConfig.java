package com.didi.sdk.business.api;

import android.app.Application;

import com.didi.sdk.foundation.protobuf.SourceType;

/** How the location module runs: who asks (source, business tag, role), whether it is on, and the app's callbacks. */
public final class LocationConfig {

    /** What the location module asks the app. */
    public interface Callback {

        /** How the city id is updated from the position. */
        interface CityUpdateProvider {
            /**
             * CityUpdateProvider: the values the location module reads to update the city id from
             * the position.
             */
            String getPhone();

            /** The reverse-geocode API path on the app's host. */
            String getUrlPath();

            /**
             * In milliseconds.
             */
            long getIntervalMillis();

            int getRetryCount();

            boolean isOffline();
        }

        CityUpdateProvider getProvider();

        boolean isCarStatusEnabled();

        boolean isServingEnabled();
    }

    /**
     * Fields are package-private with no getters, so only classes in this package read them.
     */
    final Application application;
    final SourceType sourceType;
    final String bizTag;
    final boolean enabled;
    final String roleKey;
    final Callback callback;

    /**
     * Copies the builder's values once; changing the builder later does not touch this config.
     */
    private LocationConfig(Builder b) {
        application = b.application;
        sourceType = b.sourceType;
        bizTag = b.bizTag;
        enabled = b.enabled;
        roleKey = b.roleKey;
        callback = b.callback;
    }

    public static final class Builder {
        private Application application;
        private SourceType sourceType;
        private String bizTag;
        /**
         * Locating stays off unless setEnabled(true) is called. Fields that are never set stay
         * null.
         */
        private boolean enabled;
        private String roleKey;
        private Callback callback;

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setSourceType(SourceType sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public Builder setBizTag(String bizTag) {
            this.bizTag = bizTag;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setRoleKey(String roleKey) {
            this.roleKey = roleKey;
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * No field is checked; unset values reach the module as null or false.
         */
        public LocationConfig build() {
            return new LocationConfig(this);
        }
    }
}
