// Stand-in for the security info-collector SDK: the device's identifier.
package com.didichuxing.security.safecollector;

import android.content.Context;

public class CollectorUtils {
    public static String getIdentifier(Context context) {
        return SafeCollector.getDeviceIdWithContext(context);
    }
}
