package com.didi.sdk.business.api;

import android.app.Application;

/** An analytics config a host app hands in ready-made; without one the app builds its own. */
public final class OmegaConfigProvider {

    private static final OmegaConfigProvider INSTANCE = new OmegaConfigProvider();

    private volatile OmegaConfig config;

    private OmegaConfigProvider() {
    }

    public static OmegaConfigProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Volatile, so a config set on one thread is seen by a later read on any other. Setting null
     * clears it.
     */
    public void setConfig(OmegaConfig config) {
        this.config = config;
    }

    /** The config handed in, or null for none. */
    public OmegaConfig getConfig(Application app) {
        return config;
    }
}
