/*
 * Immutable set-up for the permission module, made through its Builder. build copies the
 * application, business id and listener into final fields that the getters return. Unset
 * references stay null, and an unset businessId stays 0.
 */
package com.didi.sdk.business.api;

import android.app.Application;

/** The permission module's set-up: the application, the business id and who hears of changes. */
public final class PermissionConfig {

    /** Told each time a permission is granted or denied. */
    public interface Listener {
        void onPermissionChanged();
    }

    private final Application application;
    private final int businessId;
    private final Listener listener;

    private PermissionConfig(Builder builder) {
        this.application = builder.application;
        this.businessId = builder.businessId;
        this.listener = builder.listener;
    }

    public Application getApplication() {
        return application;
    }

    public int getBusinessId() {
        return businessId;
    }

    public Listener getListener() {
        // This is null when setListener was never called, so callers must check before calling
        // onPermissionChanged.
        return listener;
    }

    public static final class Builder {
        private Application application;
        private int businessId;
        private Listener listener;

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setBusinessId(int businessId) {
            this.businessId = businessId;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each build gives a new, independent config. Later setter calls do not change configs
         * already built.
         */
        public PermissionConfig build() {
            return new PermissionConfig(this);
        }
    }
}
