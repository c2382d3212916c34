// Stand-in for the security info-collector SDK: the collector's ids, both the device id here.
package com.didichuxing.security.safecollector;

import android.content.Context;

public class SecurityCollector {
    public static String getDeviceId(Context context) {
        return SafeCollector.getDeviceIdWithContext(context);
    }

    public static String getCollectorId(Context context) {
        return SafeCollector.getDeviceIdWithContext(context);
    }
}
