/*
 * Writes error messages to the Android log under one fixed tag that every caller shares.
 */
package com.weltetor.didispeech.framework.utils;

import android.util.Log;

/** The speech framework's log. */
public final class LogUtils {
    private static final String TAG = "DiDiSpeech";

    private LogUtils() {
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
