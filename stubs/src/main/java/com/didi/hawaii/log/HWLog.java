package com.didi.hawaii.log;

import android.util.Log;

/** Stand-in for the navigation engine's log: writes to logcat. */
public class HWLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
