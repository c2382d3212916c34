package com.didi.sdk.business.api;

/** The server environment the business APIs were registered with at the start. */
public final class ApiRegistry {

    private static final ApiRegistry INSTANCE = new ApiRegistry();

    /**
     * Holds ENV_RELEASE until register runs; volatile so every thread sees the last value.
     */
    private volatile int environment = BusinessEnv.ENV_RELEASE;

    private ApiRegistry() {
    }

    public static ApiRegistry getInstance() {
        return INSTANCE;
    }

    public void register(int environment) {
        this.environment = environment;
        ApiLogger.getInstance().info("ApiRegistry", "registered env " + environment);
    }

    public int getEnvironment() {
        return environment;
    }
}
