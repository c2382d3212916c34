/*
 * Static logger that sends each message to Android logcat when logcatEnabled is set, and to
 * sdkLogger when sdkLogEnabled is set and the level is INFO or higher. Every public method funnels
 * into logSafely, which calls logInternal and drops any exception, so a bad format string or a
 * logger failure never reaches the caller. The two flags and sdkLogger are shared static state
 * changed by the package-private setters; logcat starts off and the SDK logger starts on.
 */
package com.sdk.poibase;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class PoiLog {
    private static final String TAG = "PoiBaseSDK";

    private static boolean logcatEnabled = false;
    private static boolean sdkLogEnabled = true;

    /**
     * Replaced by setLogDirectory; logInternal uses whichever instance is current at call time.
     */
    private static com.didi.sdk.logging.hundredfiftyeightwknbhodd sdkLogger = com.didi.sdk.logging.hundredfiftyeightxmpjdm
            .hundredfiftyeightyxzssxg(TAG);

    private PoiLog() {
    }

    static void setLogcatEnabled(boolean enabled) {
        logcatEnabled = enabled;
    }

    static void setSdkLogEnabled(boolean enabled) {
        sdkLogEnabled = enabled;
    }

    /**
     * The previous sdkLogger is kept silently when dir is null, missing or not a directory, so
     * callers get no signal that nothing changed.
     */
    static void setLogDirectory(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return;
        }
        sdkLogger = new FileLogger(dir);
    }

    private static LogInfo buildLogInfo(String callerClassName) {
        LogInfo info = new LogInfo();
        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace != null && stackTrace.length > 5) {
            StackTraceElement st = stackTrace[5];

            String cname = st.getClassName();
            if (!TextUtils.isEmpty(cname)) {
                String javaFileName = st.getFileName();
                String kotlinName;
                if (!TextUtils.isEmpty(javaFileName) && javaFileName.contains(".")) {
                    kotlinName = javaFileName.substring(0, javaFileName.indexOf("."));
                } else {
                    kotlinName = "";
                }

                String finalLogName = TextUtils.isEmpty(kotlinName)?cname.substring(cname.lastIndexOf(".") + 1, cname.length()) :kotlinName;

                info.tag = finalLogName;
                info.location = " (" + st.getFileName() + ":" + st.getLineNumber() + ") ";
            }
        }

        if (!TextUtils.isEmpty(callerClassName)) {
            info.tag = callerClassName;
        }
        return info;
    }

    /**
     * Swallows every Exception from formatting or logging, such as the IllegalFormatException
     * String.format throws when arguments do not match the format; Errors still propagate.
     */
    private static void logSafely(int level, Throwable t, String clsName, String format, Object... obj) {
        try {
            logInternal(level, t, clsName, format, obj);
        } catch (Exception ignored) {
        }
    }

    private static void logInternal(int level, Throwable t, String clsName, String format, Object... obj) {
        // Nothing is logged without text or a throwable; a throwable alone is logged with an empty
        // message.
        if (TextUtils.isEmpty(format) && t == null) {
            return;
        }

        String message = null;
        // The tag is clsName as given and the location is always empty; a null clsName appears as
        // the text "null" in the logcat line.
        LogInfo info = new LogInfo(clsName, "");
        if (logcatEnabled) {
            // The message is formatted at most once: this result is reused by the SDK branch
            // below, which formats only when logcat was skipped.
            if (TextUtils.isEmpty(format))
                message = "";
            else
                message = String.format(format, obj);

            String logcatMessage = new StringBuffer()
                    .append(info.tag)
                    .append(" ")
                    .append(message)
                    .append(" ")
                    .append(info.location)
                    .toString();
            if (!TextUtils.isEmpty(logcatMessage))
                switch (level) {
                    case Log.DEBUG:
                        Log.d(clsName, logcatMessage);
                        break;
                    case Log.VERBOSE:
                        Log.v(clsName, logcatMessage);
                        break;
                    case Log.INFO:
                        Log.i(clsName, logcatMessage);
                        break;
                    case Log.WARN:
                        Log.w(clsName, logcatMessage, t);
                        break;
                    case Log.ERROR:
                        Log.e(clsName, logcatMessage, t);
                        break;
                    default:
                        break;
                }
        }

        // Log.VERBOSE and DEBUG are 2 and 3 while INFO, WARN and ERROR are 4 to 6, so verbose and
        // debug messages never reach sdkLogger.
        if (sdkLogEnabled && level >= Log.INFO) {
            if (message == null) {
                if (TextUtils.isEmpty(format)) {
                    message = "";
                } else {
                    message = String.format(format, obj);
                }
            }
            switch (level) {
                case Log.INFO:
                    sdkLogger.hundredfiftyeightokridha("%s %s", info.tag, message);
                    break;
                // With a throwable, tag and message are joined here first; for example warn(t) has
                // a null tag and empty message, giving the text "null " plus t.
                case Log.WARN:
                    if (t == null) {
                        sdkLogger.hundredfiftyeightkjmgek("%s %s", info.tag, message);
                    } else {
                        sdkLogger.hundredfiftyeightbmpamqjb(String.format("%s %s", info.tag, message), t);
                    }
                    break;
                case Log.ERROR:
                    if (t == null) {
                        sdkLogger.hundredfiftyeightihtnypq("%s %s", info.tag, message);
                    } else {
                        sdkLogger.hundredfiftyeightokridha(String.format("%s %s", info.tag, message), t);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    public static void verbose(String clsName, String format, Object... obj) {
        logSafely(Log.VERBOSE, null, clsName, format, obj);
    }

    public static void debug(String clsName, String format, Object... obj) {
        logSafely(Log.DEBUG, null, clsName, format, obj);
    }

    public static void info(String clsName, String format, Object... obj) {
        logSafely(Log.INFO, null, clsName, format, obj);
    }

    public static void warn(String clsName, String format, Object... obj) {
        logSafely(Log.WARN, null, clsName, format, obj);
    }

    public static void warn(String clsName, Throwable t) {
        // The format is null, so obj is an empty array and the message becomes empty; only the
        // throwable carries information.
        logSafely(Log.WARN, t, clsName, null);
    }

    public static void warn(Throwable t) {
        logSafely(Log.WARN, t, null, null);
    }

    public static void error(String clsName, Throwable t, String format, Object... obj) {
        logSafely(Log.ERROR, t, clsName, format, obj);
    }

    public static void error(String clsName, String format, Object... obj) {
        logSafely(Log.ERROR, null, clsName, format, obj);
    }

    public static void error(String clsName, Throwable t) {
        logSafely(Log.ERROR, t, clsName, null);
    }

    public static void error(Throwable t) {
        logSafely(Log.ERROR, t, null, null);
    }


    /**
     * Tag and location pair that prefixes and suffixes each logcat line.
     */
    private static class LogInfo {
        private String tag;
        private String location;

        private LogInfo() {
            tag = "";
            location = "";
        }

        private LogInfo(String tag, String location) {
            this.tag = tag;
            this.location = location;
        }
    }
}
