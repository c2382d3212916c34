/*
 * Logger that writes each message to logcat under the configured tag when the host app is
 * debuggable, and to the host's own logger whenever the host supplies one. init must run first to
 * read the host logger and the debug flag; before it runs, messages go nowhere.
 */
package com.didi.sdk.audiorecorder.hundredfiftyeightagbrxjr;

import android.util.Log;

import com.didi.sdk.audiorecorder.AudioRecordContext;

/**
 * 按日志配置写 logcat，调试包之外只写宿主日志
 */
class DefaultLogger implements Logger {

    private final AudioRecordContext.LogConfig config;
    private AudioRecordContext.Logger hostLogger;
    private boolean debuggable;

    DefaultLogger(AudioRecordContext.LogConfig config) {
        this.config = config;
    }

    void init(AudioRecordContext context) {
        hostLogger = context.getLogger();
        debuggable = context.isDebuggable();
    }

    @Override
    public void logAll(String... logInfo) {
        // Joins the parts with single spaces; for example, ("a", "b") logs "a b".
        log(String.join(" ", logInfo));
    }

    @Override
    public void log(String logInfo) {
        if (debuggable) {
            Log.d(config.getTag(), logInfo);
        }
        if (hostLogger != null) {
            hostLogger.log(logInfo);
        }
    }

    @Override
    public void logException(String message, Throwable e) {
        if (debuggable) {
            Log.e(config.getTag(), message, e);
        }
        if (hostLogger != null) {
            hostLogger.log(message, e);
        }
    }
}
