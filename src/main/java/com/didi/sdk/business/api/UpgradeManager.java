/*
 * Holds the upgrade check's config, which the app sets at start. It is null until setConfig is
 * called.
 */
package com.didi.sdk.business.api;

import com.didi.sdk.business.api.upgrade.UpgradeConfig;

/** Holds the upgrade check's config, set at the app's start. */
public final class UpgradeManager {

    private static final UpgradeManager INSTANCE = new UpgradeManager();

    /**
     * Volatile so a config set on one thread is seen by readers on others.
     */
    private volatile UpgradeConfig config;

    private UpgradeManager() {
    }

    public static UpgradeManager getInstance() {
        return INSTANCE;
    }

    public void setConfig(UpgradeConfig config) {
        this.config = config;
    }

    public UpgradeConfig getConfig() {
        return config;
    }
}
