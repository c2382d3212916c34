/*
 * Holds one process-wide application Context in a volatile static field; passing null to
 * setAppContext leaves the stored value unchanged.
 */
package com.didi.map.sdk.assistant;

import android.content.Context;

public class AppContextHolder {
    private static volatile Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }
}
