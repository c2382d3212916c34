package com.didi.sdk.business.api.upgrade;

/** Where the upgrade check asks for a newer version. */
public interface UpgradeConfig {
    /**
     * SimpleUpgradeConfigAdapter answers with the monitoring host.
     */
    String getHost();
}
