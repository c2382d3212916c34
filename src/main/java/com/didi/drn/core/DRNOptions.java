/*
 * Immutable start options made through a Builder. Each setter stores one value and returns the
 * builder for chaining, and build copies every value into final fields. Unset flags stay false and
 * the logger stays null. The bundle config starts as a fresh BundleManagementModuleConfig, so it
 * is non-null unless setBundleConfig(null) was called.
 */
package com.didi.drn.core;

import com.didi.drn.logger.MessageLogger;

/** Start options of the DRN runtime: its log, debug and dev-support modes, the bundle queries' params. */
public final class DRNOptions {
    private final MessageLogger logger;
    private final boolean debugMode;
    private final boolean devSupportEnabled;
    private final BundleManagementModuleConfig bundleConfig;

    /**
     * Values are read once at build time, so later setter calls on the same builder do not change
     * an already built DRNOptions. The bundle config reference itself is shared with the builder.
     */
    private DRNOptions(Builder b) {
        logger = b.logger;
        debugMode = b.debugMode;
        devSupportEnabled = b.devSupportEnabled;
        bundleConfig = b.bundleConfig;
    }

    public static Builder builder() {
        return new Builder();
    }

    public MessageLogger getLogger() {
        return logger;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isDevSupportEnabled() {
        return devSupportEnabled;
    }

    public BundleManagementModuleConfig getBundleConfig() {
        return bundleConfig;
    }

    public static final class Builder {
        private MessageLogger logger;
        private boolean debugMode;
        private boolean devSupportEnabled;
        private BundleManagementModuleConfig bundleConfig = new BundleManagementModuleConfig();

        public Builder setLogger(MessageLogger logger) {
            this.logger = logger;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder setDevSupportEnabled(boolean devSupportEnabled) {
            this.devSupportEnabled = devSupportEnabled;
            return this;
        }

        public Builder setBundleConfig(BundleManagementModuleConfig bundleConfig) {
            this.bundleConfig = bundleConfig;
            return this;
        }

        public DRNOptions build() {
            return new DRNOptions(this);
        }
    }
}
