package com.didi.safety.onesdk.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Sets the language of a context's resources.
 */
public class LocaleUtils {

    /** The context's resources follow the language tag ("en", "zh-CN"); an empty tag changes nothing. */
    @SuppressWarnings("deprecation")
    public static void applyLocale(Context context, String languageTag) {
        if (TextUtils.isEmpty(languageTag)) {
            return;
        }
        Resources resources = context.getResources();
        // A copy, so the live configuration object is not changed before updateConfiguration.
        Configuration configuration = new Configuration(resources.getConfiguration());
        // For example, "zh-CN" gives language zh and country CN. An ill-formed tag yields an
        // undetermined locale instead of throwing.
        configuration.setLocale(Locale.forLanguageTag(languageTag));
        // Deprecated call, hence the SuppressWarnings. It changes this context's resources in
        // place.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
