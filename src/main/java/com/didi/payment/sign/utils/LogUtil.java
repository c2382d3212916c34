/*
 * Static wrappers over Android's Log: fi writes at info level and d at debug level.
 */
package com.didi.payment.sign.utils;

import android.util.Log;

/** Log of the sign SDK. */
public class LogUtil {
    public static void fi(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
