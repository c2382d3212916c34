package com.didi.map.sug.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** The app's own package data. */
public final class AppUtils {
    private AppUtils() {
    }

    /** The installed version name, or "" when the package manager has none. */
    public static String getVersionName(Context context) {
        try {
            // versionName is null when the manifest sets none. Both that case and a missing
            // package give "".
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
