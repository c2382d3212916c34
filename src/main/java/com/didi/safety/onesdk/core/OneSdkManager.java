package com.didi.safety.onesdk.core;

import android.content.Context;

import com.didi.sdk.tools.utils.ktx.AppContextHolder;

/**
 * The safety SDK's state: the app's context and the language the host chose for the SDK's pages
 * (none: the app's own).
 */
public class OneSdkManager {

    /** A language for the SDK's pages, as a tag like "en" or "zh-CN". */
    public static class LanguageConfig {
        public String locale;
    }

    /**
     * Volatile, so a config set on one thread is seen by pages on others. Null means the app's own
     * language.
     */
    private static volatile LanguageConfig languageConfig;

    public static void setLanguageConfig(LanguageConfig config) {
        languageConfig = config;
    }

    public static LanguageConfig getLanguageConfig() {
        return languageConfig;
    }

    public static Context getAppContext() {
        return AppContextHolder.get();
    }
}
