/*
 * Immutable set-up for the analytics. A Builder collects the Application, two host strings and an
 * InfoProvider, and build copies them into final fields read through the getters. Nothing is
 * checked, so any value left unset stays null. OmegaTracker.init reads the Application and the
 * InfoProvider, putting the provider's package name and company id into every event's common info.
 */
package com.didi.sdk.business.api;

import android.app.Application;

/** How the analytics start: the Application, the upload hosts and the app facts events carry. */
public final class OmegaConfig {

    /** The app facts the analytics report. */
    public interface InfoProvider {
        String getVirtualPackageName();

        String getExtra();

        String getPackageName();

        String getCompanyId();
    }

    private final Application application;
    private final String masHost;
    private final String omegaHost;
    private final InfoProvider infoProvider;

    private OmegaConfig(Builder builder) {
        this.application = builder.application;
        this.masHost = builder.masHost;
        this.omegaHost = builder.omegaHost;
        this.infoProvider = builder.infoProvider;
    }

    public Application getApplication() {
        return application;
    }

    public String getMasHost() {
        return masHost;
    }

    public String getOmegaHost() {
        return omegaHost;
    }

    public InfoProvider getInfoProvider() {
        return infoProvider;
    }

    /**
     * Setters return the builder so calls can chain. build may be called more than once, and each
     * call makes a new config from the current values.
     */
    public static final class Builder {
        private Application application;
        private String masHost;
        private String omegaHost;
        private InfoProvider infoProvider;

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setMasHost(String masHost) {
            this.masHost = masHost;
            return this;
        }

        public Builder setOmegaHost(String omegaHost) {
            this.omegaHost = omegaHost;
            return this;
        }

        public Builder setInfoProvider(InfoProvider infoProvider) {
            this.infoProvider = infoProvider;
            return this;
        }

        public OmegaConfig build() {
            return new OmegaConfig(this);
        }
    }
}
