// Stand-in for the in-house logging SDK (com.didi.sdk.logging): writes to logcat under the
// logger's name, the file name (the real SDK's log file) leading each line.
package com.didi.sdk.logging;

import android.util.Log;

public class DiLogger implements Logger {
    private final String name;
    private final String fileName;

    public DiLogger(String name, String fileName) {
        this.name = name;
        this.fileName = fileName;
    }

    private void println(int priority, String msg) {
        Log.println(priority, name, fileName == null ? msg : "[" + fileName + "] " + msg);
    }

    @Override public void verbose(String msg) { println(Log.VERBOSE, msg); }
    @Override public void debug(String msg) { println(Log.DEBUG, msg); }
    @Override public void info(String msg) { println(Log.INFO, msg); }
    @Override public void warn(String msg) { println(Log.WARN, msg); }
    @Override public void error(String msg) { println(Log.ERROR, msg); }
    @Override public void report(String msg) { println(Log.INFO, msg); }
    @Override public void d(String msg) { debug(msg); }
    @Override public void i(String msg) { info(msg); }
    @Override public void w(String msg) { warn(msg); }
    @Override public void e(String msg) { error(msg); }
}
