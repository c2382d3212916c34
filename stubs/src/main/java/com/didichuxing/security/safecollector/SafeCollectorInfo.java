// Stand-in for the security info-collector SDK: whether the app is a debuggable build.
package com.didichuxing.security.safecollector;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class SafeCollectorInfo {
    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
