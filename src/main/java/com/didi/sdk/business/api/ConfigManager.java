/*
 * A singleton that returns the shared ConfigService instance to callers, so no caller creates its
 * own.
 */
package com.didi.sdk.business.api;

/** Gives the server {@link ConfigService}. */
public final class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public ConfigService getConfigService() {
        return ConfigService.getInstance();
    }
}
