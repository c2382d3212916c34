// Stand-in for the native-library loader's logging SDK: writes to logcat.
package com.logging.core.api;

import android.util.Log;

public class Logger {
    private static final Logger INSTANCE = new Logger();

    public static String tag(String name) {
        return "Ultron-" + name;
    }

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
