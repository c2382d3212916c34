package com.didi.drn.container;

/** What a container hands its business delegate once it has read its launch: the page's config. */
public class ContainerParams {
    /**
     * This is the same config object the activity then loads, not a copy.
     */
    private final com.didi.drn.core.DRNInstanceConfig config;

    public ContainerParams(com.didi.drn.core.DRNInstanceConfig config) {
        this.config = config;
    }

    public com.didi.drn.core.DRNInstanceConfig getConfig() {
        return config;
    }
}
