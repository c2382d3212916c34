// Stand-in for the native-library loader's logging SDK: writes to logcat.
package com.toolkit.common.util;

import android.util.Log;

public class Logger {
    private static final Logger INSTANCE = new Logger();

    public static String tag(String name) {
        return "Ultron-" + name;
    }

    public static Logger get() {
        return INSTANCE;
    }

    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
