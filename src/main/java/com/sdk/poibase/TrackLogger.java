package com.sdk.poibase;

import android.util.Log;

/**
 * Logs the POI SDK's tracking points, with a format and its arguments.
 */
public class TrackLogger {

    public static void log(String tag, String format, Object... args) {
        // Even with no args the text goes through String.format, so a literal % must be written
        // %%.
        Log.d(tag, String.format(format, args));
    }
}
