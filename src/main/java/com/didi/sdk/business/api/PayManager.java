package com.didi.sdk.business.api;

/** The pay module's set-up: the app's {@link PayConfig.Provider}, given at the start. */
public final class PayManager {

    private static final PayManager INSTANCE = new PayManager();

    /**
     * Volatile, so the provider set at the start is seen by readers on other threads. Calling init
     * again replaces it.
     */
    private volatile PayConfig.Provider provider;

    private PayManager() {
    }

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public void init(PayConfig.Provider provider) {
        this.provider = provider;
    }

    /** The app's provider, null before the start gave it. */
    public PayConfig.Provider getProvider() {
        return provider;
    }
}
