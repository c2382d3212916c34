package com.didi.sdk.business.api;

/** The listen modes' configs. */
public final class ModeConfigs {

    /**
     * This class is never instantiated; it only holds the ModeConfig type.
     */
    private ModeConfigs() {
    }

    /** The config of one listen mode. */
    public interface ModeConfig {
    }
}
