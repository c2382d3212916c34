package com.peltelin.driver.util;

import android.content.Context;

/**
 * Looks up a system service by its {@code Context.*_SERVICE} name; null where the context is
 * missing or the lookup fails (some devices throw for services they lack), so callers fall back
 * as for an absent service.
 */
public final class SystemServiceUtil {

    private SystemServiceUtil() {
    }

    public static Object getSystemService(Context context, String name) {
        if (context == null) {
            return null;
        }
        try {
            return context.getSystemService(name);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
