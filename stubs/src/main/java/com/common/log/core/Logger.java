// Stand-in for the native-library loader's logging SDK: writes to logcat.
package com.common.log.core;

import android.util.Log;
import com.common.log.util.TagHelper;

public class Logger {
    private static final Logger INSTANCE = new Logger();

    public static String makeTag(String name) {
        return TagHelper.makeTag(name);
    }

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
