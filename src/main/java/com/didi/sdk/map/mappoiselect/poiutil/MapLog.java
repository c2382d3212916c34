package com.didi.sdk.map.mappoiselect.poiutil;

import android.util.Log;

/**
 * Log of the departure point selection.
 */
public class MapLog {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
