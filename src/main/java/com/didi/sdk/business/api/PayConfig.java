package com.didi.sdk.business.api;

/** What the pay module asks the app. */
public final class PayConfig {

    /**
     * Cannot be instantiated; the class only groups the Provider contract.
     */
    private PayConfig() {
    }

    public interface Provider {
        String getAppKey();

        /** The trace id pay requests carry. */
        String getTraceId();

        String getPayHost();

        int getSourceType();
    }
}
