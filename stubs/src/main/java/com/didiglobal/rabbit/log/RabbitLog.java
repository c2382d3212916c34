// Stand-in for the Rabbit network SDK: its log, to logcat.
package com.didiglobal.rabbit.log;

import android.util.Log;

public class RabbitLog {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
