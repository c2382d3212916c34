// Stand-in for the security info-collector SDK: the OS version.
package com.didichuxing.security.safecollector;

import android.os.Build;

public class DeviceInfoCollector {
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
