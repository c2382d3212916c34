/*
 * Stand-in for the in-house device utilities (com.didi.sdk.util.DeviceUtils): the device ids and the
 * network type, read from the running system.
 */
package com.didi.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** {ANDROID_ID, build fingerprint}; an entry is null where the system has none. */
    public static String[] getDeviceIds(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return new String[]{androidId, Build.FINGERPRINT};
    }

    /** "WIFI", "MOBILE", another transport's name, or "NONE" when not connected. */
    @SuppressWarnings("deprecation")
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getTypeName() == null ? "NONE" : info.getTypeName().toUpperCase(java.util.Locale.ROOT);
    }
}
