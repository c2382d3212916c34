/*
 * Hands out the server ConfigService by calling ConfigService.getInstance() on each request, with
 * no state of its own.
 */
package com.didi.sdk.business.api;

/** Gives the server {@link ConfigService}. */
public final class ServiceConfigHolder {

    private static final ServiceConfigHolder INSTANCE = new ServiceConfigHolder();

    private ServiceConfigHolder() {
    }

    public static ServiceConfigHolder getInstance() {
        return INSTANCE;
    }

    public ConfigService getConfigService() {
        return ConfigService.getInstance();
    }
}
