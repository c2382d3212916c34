package com.didi.sdk.business.api;

import android.app.Application;

/**
 * Sets the API hub's context going for the business modules: the Application and its activity
 * tracking (the same as the base init, which a second call leaves as it is).
 */
public final class ApiInitializer {

    private static final ApiInitializer INSTANCE = new ApiInitializer();

    private ApiInitializer() {
    }

    public static ApiInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        AppContextProvider.getInstance().init(application);
        // Logs BusinessEnv's environment, not the one held by ApiRegistry.
        ApiLogger.getInstance().info("ApiInitializer", "api hub ready, env " + BusinessEnv.getInstance().getEnvironment());
    }
}
