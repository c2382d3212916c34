package com.didi.map.sug.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** Device data the sug requests carry. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** Apps can no longer read the IMEI, so the device's ANDROID_ID stands for it ("" when none). */
    public static String getImei(Context context) {
        // From Android 8 on, ANDROID_ID differs per signing key and user, and changes on factory
        // reset.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getMobileType(Context context) {
        // The device model string; context is not used.
        return Build.MODEL;
    }
}
