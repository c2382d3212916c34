/*
 * Gives static access to the device identifier by forwarding each call to the SafeCollector class,
 * with or without an Android Context; nothing here caches or checks the value, so a null from the
 * collector reaches the caller as is.
 */
package com.didi.sdk.audiorecorder.hundredfiftyeightagbrxjr;

import android.content.Context;

public final class DeviceIdentity {
    private static volatile String cachedDeviceId;
    private static volatile String cachedDeviceKey;

    /**
     * @return api 不能保证 deviceId 一定不为null
     */
    public static String getDeviceId() {
        return com.didichuxing.security.safecollector.SafeCollector.getDeviceId();
    }

    /**
     * @return deviceId, 有可能为null
     */
    public static String getDeviceIdWithContext(Context context) {
        return com.didichuxing.security.safecollector.SafeCollector.getDeviceIdWithContext(context);
    }

    private static String loadDeviceId() {
        return com.didichuxing.security.safecollector.SafeCollector.loadDeviceId();
    }

    private DeviceIdentity() {
    }
}
