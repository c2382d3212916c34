package com.peltelin.driver.util;

import android.content.Context;

/** {@link SystemServiceUtil} under the name its callers use. */
public final class SystemServiceUtils {

    private SystemServiceUtils() {
    }

    public static Object getSystemService(Context context, String name) {
        // Same contract as SystemServiceUtil: null for a missing context or a failed lookup.
        return SystemServiceUtil.getSystemService(context, name);
    }
}
