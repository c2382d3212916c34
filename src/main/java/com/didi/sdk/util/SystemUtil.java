/*
 * Reads device and package facts through the application context from AppContextHolder, so most
 * callers pass no context. A package lookup that fails with NameNotFoundException gives an empty
 * string instead of throwing. Screen sizes come from the resources' display metrics.
 */
package com.didi.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.didi.sdk.tools.utils.ktx.AppContextHolder;

/**
 * Device and package facts of the running app, read through the app context set at start.
 */
public class SystemUtil {

    private static Context context() {
        return AppContextHolder.get();
    }

    /** The device id; where the phone state may not be read, the ANDROID_ID; else "". */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI() {
        Context context = context();
        String id = null;
        // A missing TelephonyManager, a SecurityException and a null device id all leave id empty,
        // so the ANDROID_ID lookup below runs.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            id = tm == null ? null : tm.getDeviceId();
        } catch (SecurityException ignored) {
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // A null ANDROID_ID also ends as "", so callers never get null.
        return id == null ? "" : id;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // Either a missing package record or a null versionName gives "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getVersionName() {
        return getVersionName(context());
    }

    /** The version name of the app, as reports name it. */
    public static String getVersion() {
        return getVersionName();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /** The install channel from the application's meta-data "CHANNEL"; "" where none. */
    public static String getChannelId() {
        Context context = context();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data. The value is turned into a
            // string, so a numeric CHANNEL of 123 comes back as "123".
            Object channel = info.metaData == null ? null : info.metaData.get("CHANNEL");
            return channel == null ? "" : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static DisplayMetrics metrics() {
        return context().getResources().getDisplayMetrics();
    }

    /**
     * Flags 0 is enough because only basic fields such as versionName are read. Returns null when
     * the package is not found.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
