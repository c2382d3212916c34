// Stand-in for the security info-collector SDK: the app's package, process and version, read from
// the running app.
package com.didichuxing.security.safecollector;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

public class AppInfoCollector {
    /** The running app, as the framework holds it; null outside an app. */
    static Application app() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    static PackageInfo packageInfo() {
        Application app = app();
        try {
            return app == null ? null : app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getProcessName(Context context) {
        return Application.getProcessName();
    }

    public static String getAppVersion() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    public static String getBuildVersion() {
        PackageInfo info = packageInfo();
        return info == null ? "" : String.valueOf(info.getLongVersionCode());
    }
}
