/*
 * Forwards SDK log lines to the logger that the host's AudioRecordContext supplies. Until init
 * gets a context, or after init(null) or a context with no logger, every call is silently dropped.
 */
package com.didi.sdk.audiorecorder.utils;

import com.didi.sdk.audiorecorder.AudioRecordContext;

/**
 * SDK 日志：写到宿主提供的日志里
 */
public final class AudioLogger {

    private static volatile AudioRecordContext.Logger sLogger;

    private AudioLogger() {
    }

    public static void init(AudioRecordContext context) {
        sLogger = context == null ? null : context.getLogger();
    }

    public static void log(String text) {
        // Reads the volatile field once, so a concurrent init cannot null it between the check and
        // the call.
        AudioRecordContext.Logger logger = sLogger;
        if (logger != null) {
            logger.log(text);
        }
    }

    public static void logException(String text, Throwable error) {
        AudioRecordContext.Logger logger = sLogger;
        if (logger != null) {
            logger.log(text, error);
        }
    }
}
