// Stand-in for the location SDK's system helpers.
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.os.Build;

public class SystemUtils {
    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /** The service, or null when the system refuses it. */
    public static Object getSystemService(Context context, String name) {
        try {
            return context.getSystemService(name);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
