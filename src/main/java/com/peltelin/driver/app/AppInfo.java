package com.peltelin.driver.app;

import com.didi.sdk.business.api.ApiConfig;

/** The app's identity as the navigation and map SDKs are given it. */
public final class AppInfo {

    private AppInfo() {
    }

    public static String getAppId() {
        return ApiConfig.getInstance().getAppId();
    }
}
