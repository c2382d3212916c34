/*
 * Base for named preference stores. Each subclass picks a file name and gets typed reads, plus
 * string and int writes, over one preferences handle and one editor kept for the object's life.
 */
package com.didi.sdk.foundation.passport.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.tools.utils.StringUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class SharedPrefsStore {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private SharedPreferences prefs;

    private SharedPreferences.Editor editor;

    public SharedPrefsStore(Context context) {
        // getPrefsName runs inside the base constructor, before subclass fields are assigned, so
        // implementations must return a value without using instance state. A null or empty name
        // falls back to the subclass's simple class name.
        String prefsName = getPrefsName();
        if (StringUtils.isEmpty(prefsName)) {
            prefsName = getClass().getSimpleName();
        }

        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    protected abstract String getPrefsName();

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public String getString(final String key, final String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getInt(final String key, final int defValue) {
        return prefs.getInt(key, defValue);
    }

    public float getFloat(final String key, final float defValue) {
        return prefs.getFloat(key, defValue);
    }

    public boolean getBoolean(final String key, final boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }


    public long getLong(final String key, final long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putString(final String key, final String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after this call sees the new value.
        editor.putString(key, value).apply();
    }

    public void putInt(final String key, final int value) {
        editor.putInt(key, value).apply();
    }

    public void clear() {
        editor.clear().apply();
    }
}
