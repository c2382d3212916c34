package com.didi.sdk.business.api;

/** The request environment: the hosts of {@link BusinessEnv}. */
public interface RequestEnvService {

    String getApiV1DriverUrl();

    static RequestEnvService getInstance() {
        // Always BusinessEnv's instance, with no registry lookup.
        return BusinessEnv.getInstance();
    }
}
