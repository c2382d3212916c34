package com.didi.payment.sign.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtil {
    /** Whether the app of that package is installed on the device. */
    public static boolean isInstalled(Context context, String packageName) {
        // Only a missing package gives false. Any other exception is not caught here.
        try {
            // Flags 0 asks for no extra detail, only whether the package exists.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
