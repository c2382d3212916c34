package com.didi.sdk.business.api;

import android.app.Application;

import com.didi.sdk.business.api.upgrade.UpgradeConfig;

/** An upgrade config a host app hands in ready-made; without one the app installs its own. */
public final class UpgradeConfigProvider {

    private static final UpgradeConfigProvider INSTANCE = new UpgradeConfigProvider();

    /**
     * Volatile, so a config set on one thread is seen on others.
     */
    private volatile UpgradeConfig config;

    private UpgradeConfigProvider() {
    }

    public static UpgradeConfigProvider getInstance() {
        return INSTANCE;
    }

    public void setConfig(UpgradeConfig config) {
        this.config = config;
    }

    /** The config handed in, or null for none. */
    public UpgradeConfig getConfig(Application app) {
        // The app argument is not used. The result is whatever setConfig last stored, or null.
        return config;
    }
}
