package com.didi.nav.sdk.common.utils;

import android.util.Log;

/** Stand-in for the nav UI SDK's log: writes to logcat. */
public class NavLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
