/*
 * Gives the private SharedPreferences file named by TrackerConstants.MmkvName.NAME and an editor
 * on it. Each getEditor call makes a new editor, whose changes stay pending until apply or commit.
 */
package com.didichuxing.tracklib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.didichuxing.tracklib.hundredfiftyeightyxzssxg.TrackerConstants;

/**
 * 轨迹 SDK 自己的 SharedPreferences
 */
public final class SharedPrefs {
    private SharedPrefs() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(TrackerConstants.MmkvName.NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }
}
