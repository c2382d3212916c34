package com.didi.sdk.business.api;

/** The remote toggle service: {@link ApolloConfigManager}. */
public interface ToggleService {

    /**
     * Whatever ApolloConfigManager.getInstance returns is what callers get as the toggle service.
     */
    static ToggleService getInstance() {
        return ApolloConfigManager.getInstance();
    }
}
