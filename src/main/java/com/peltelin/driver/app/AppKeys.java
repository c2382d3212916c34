package com.peltelin.driver.app;

import com.didi.sdk.business.api.ApiConfig;

/** The keys the app identifies itself by to the SDKs. */
public final class AppKeys {

    private AppKeys() {
    }

    /** The app's access key (the one the pay service knows it by). */
    public static String getKey() {
        return ApiConfig.getInstance().getAccessKeyId();
    }
}
