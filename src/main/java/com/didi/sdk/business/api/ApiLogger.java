/*
 * A thin singleton over android.util.Log: the debug, info, warn and error levels write straight to
 * the system log with no filtering or buffering. The aliases i, log, logError, warning and w only
 * forward to those levels, and systemInfo behaves exactly like info with the default tag. Every
 * message passes through String.valueOf, so a null message is logged as the text "null" instead of
 * failing.
 */
package com.didi.sdk.business.api;

import android.util.Log;

/**
 * The business modules' logger. Callers reach it as {@code getInstance()}, {@code get()},
 * {@code getLogger()} or Kotlin's {@code .instance}; a one-argument call logs under the default
 * tag, a two-argument call under the given tag.
 */
public final class ApiLogger {

    /**
     * Tag used by every overload that takes no tag argument.
     */
    private static final String DEFAULT_TAG = "ApiLogger";
    private static final ApiLogger INSTANCE = new ApiLogger();

    private ApiLogger() {
    }

    public static ApiLogger getInstance() {
        return INSTANCE;
    }

    public static ApiLogger get() {
        return INSTANCE;
    }

    public static ApiLogger getLogger() {
        return INSTANCE;
    }

    public void debug(String msg) {
        Log.d(DEFAULT_TAG, String.valueOf(msg));
    }

    public void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void debug(String tag, String msg, Throwable t) {
        Log.d(tag, String.valueOf(msg), t);
    }

    public void info(String msg) {
        Log.i(DEFAULT_TAG, String.valueOf(msg));
    }

    public void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public void info(String tag, String msg, Throwable t) {
        Log.i(tag, String.valueOf(msg), t);
    }

    public void i(String tag, String msg) {
        info(tag, msg);
    }

    public void log(String msg) {
        info(msg);
    }

    public void log(String tag, String msg) {
        info(tag, msg);
    }

    public void log(String tag, String msg, Throwable t) {
        info(tag, msg, t);
    }

    /** Goes to the system log whatever the business log settings are. */
    public void systemInfo(String msg) {
        Log.i(DEFAULT_TAG, String.valueOf(msg));
    }

    public void warn(String msg) {
        Log.w(DEFAULT_TAG, String.valueOf(msg));
    }

    public void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    /**
     * The message comes first here, unlike warn(tag, msg). A call whose second argument is a bare
     * null matches both overloads and will not compile without a cast.
     */
    public void warn(String msg, Throwable t) {
        Log.w(DEFAULT_TAG, String.valueOf(msg), t);
    }

    public void warning(String msg, Throwable t) {
        warn(msg, t);
    }

    public void w(String tag, String msg) {
        warn(tag, msg);
    }

    public void error(String msg) {
        Log.e(DEFAULT_TAG, String.valueOf(msg));
    }

    /**
     * Routes to the tagged overload with the default tag. As with warn, passing a bare null second
     * argument is ambiguous with error(tag, msg).
     */
    public void error(String msg, Throwable t) {
        error(DEFAULT_TAG, msg, t);
    }

    public void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public void error(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public void logError(String msg) {
        error(msg);
    }
}
