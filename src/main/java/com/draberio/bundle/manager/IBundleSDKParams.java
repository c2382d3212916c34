package com.draberio.bundle.manager;

import java.util.Map;

/**
 * What the host hands the bundle manager: versions, the driver's token and city, and extras. The
 * request fields it has no getter of its own for are taken from the extras by name.
 */
public interface IBundleSDKParams {
    String getRNVersion();

    String getInterfaceVersion();

    String getToken();

    String getAppVersion();

    int getCityId();

    int getAccessKeyId();

    Map<String, Object> getExtraParams();

    default String getAppId() {
        return extra("appId");
    }

    default String getChannel() {
        return extra("channel");
    }

    default String getUserId() {
        return extra("userId");
    }

    default String getBuildNumber() {
        return extra("buildNumber");
    }

    /**
     * The RN version unless the host overrides this.
     */
    default String getSdkVersion() {
        return getRNVersion();
    }

    default String extra(String key) {
        Map<String, Object> extras = getExtraParams();
        Object v = extras == null ? null : extras.get(key);
        // A missing map, missing key or null value gives "", never null; anything else goes
        // through String.valueOf, e.g. 3 gives "3".
        return v == null ? "" : String.valueOf(v);
    }
}
