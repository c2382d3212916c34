/*
 * Stand-in for the foundation SDK's network utilities (com.didichuxing.foundation.util.NetworkUtil):
 * the type of the active network, read from the running system.
 */
package com.didichuxing.foundation.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil {

    private NetworkUtil() {
    }

    /** "WIFI", "MOBILE", another transport's name, or "NONE" when not connected. */
    @SuppressWarnings("deprecation")
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected() || info.getTypeName() == null) {
            return "NONE";
        }
        return info.getTypeName().toUpperCase(java.util.Locale.ROOT);
    }
}
