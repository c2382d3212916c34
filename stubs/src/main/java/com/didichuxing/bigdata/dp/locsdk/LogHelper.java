// Stand-in for the location SDK's log.
package com.didichuxing.bigdata.dp.locsdk;

import android.util.Log;

public class LogHelper {
    private static final String TAG = "locsdk";

    public static void logInfo(String msg) {
        Log.i(TAG, msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }
}
