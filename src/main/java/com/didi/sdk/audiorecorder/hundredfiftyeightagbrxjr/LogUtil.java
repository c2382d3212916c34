/*
 * Keeps one shared Logger built from the recording context's log configuration and forwards each
 * log call to it; until init succeeds, calls are dropped without error.
 */
package com.didi.sdk.audiorecorder.hundredfiftyeightagbrxjr;

public class LogUtil {
    private static final String TAG_PREFIX = "LogUtil -> ";

    private static Logger logger;

    /**
     * A null context or null LogConfig leaves any earlier logger in place; the new logger is
     * initialized before it is stored.
     */
    public static void init(com.didi.sdk.audiorecorder.AudioRecordContext context) {
        if (context == null){
            return;
        }
        com.didi.sdk.audiorecorder.AudioRecordContext.LogConfig loggerInfo = context.getLogConfig();
        if (loggerInfo != null) {
            DefaultLogger logger = new DefaultLogger(loggerInfo);
            logger.init(context);
            LogUtil.logger = logger;
        }
    }

    public static void logAll(String... logInfo) {
        // Reads the field once so the null check and the call use the same instance.
        Logger logger = LogUtil.logger;
        if (logger != null) {
            logger.logAll(logInfo);
        }
    }

    public static void log(String logInfo) {
        Logger logger = LogUtil.logger;
        if (logger != null) {
            logger.log(logInfo);
        }
    }

    public static void logException(String message, Throwable e) {
        Logger logger = LogUtil.logger;
        if (logger != null) {
            logger.logException(message, e);
        }
    }
}
