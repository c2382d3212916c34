// Stand-in for the security info-collector SDK: device and app facts.
package com.didichuxing.security.safecollector;

import android.content.pm.PackageInfo;
import android.os.Build;

public class DeviceInfo {
    public static String getModel() {
        return Build.MODEL;
    }

    public static int getAppVersionCode() {
        PackageInfo info = AppInfoCollector.packageInfo();
        return info == null ? 0 : (int) info.getLongVersionCode();
    }
}
