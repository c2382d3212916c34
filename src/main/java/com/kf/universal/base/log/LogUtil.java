package com.kf.universal.base.log;

import android.util.Log;

/** Log of the pay SDK: fi for flow records, d for debug detail. */
public class LogUtil {
    /**
     * fi logs at info level and d at debug level. Both pass straight to android.util.Log.
     */
    public static void fi(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
