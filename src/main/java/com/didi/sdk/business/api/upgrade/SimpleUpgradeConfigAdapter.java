package com.didi.sdk.business.api.upgrade;

import com.didi.sdk.business.api.BusinessEnv;

/** An upgrade config with the defaults: the app's monitoring host. */
public class SimpleUpgradeConfigAdapter implements UpgradeConfig {
    @Override
    public String getHost() {
        // Read on every call, so a changed environment shows up at the next check.
        return BusinessEnv.getInstance().getMasHost();
    }
}
