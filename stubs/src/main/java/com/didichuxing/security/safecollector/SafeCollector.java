// Stand-in for the security info-collector SDK: brand, model and the device id (the system's
// ANDROID_ID for the app).
package com.didichuxing.security.safecollector;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class SafeCollector {
    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDeviceIdWithContext(Context context) {
        String id = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceId() {
        Application app = AppInfoCollector.app();
        return getDeviceIdWithContext(app);
    }

    public static String loadDeviceId() {
        return getDeviceId();
    }
}
