/*
 * Keeps the voice assistant's enabled flag in a private SharedPreferences file through one lazily
 * built instance. The first context passed to getInstance builds that instance, and later contexts
 * are ignored.
 */
package com.didi.map.sdk.assistant.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The voice assistant's stored settings (SharedPreferences "assistant_prefs").
 */
public class AssistantPrefs {
    private static final String NAME = "assistant_prefs";
    private static final String KEY_ENABLED = "enabled";

    private static volatile AssistantPrefs instance;

    private final SharedPreferences prefs;

    private AssistantPrefs(Context context) {
        // The application context is held, so the shared instance keeps no activity alive.
        prefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static AssistantPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (AssistantPrefs.class) {
                // This second check runs under the lock and reads the volatile field, so two
                // threads that both saw null cannot build two instances.
                if (instance == null) {
                    instance = new AssistantPrefs(context);
                }
            }
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        // apply() updates memory at once and writes the file in the background, with no result to
        // report a failure.
        prefs.edit().putBoolean(KEY_ENABLED, enabled).apply();
    }
}
