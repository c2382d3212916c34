/*
 * Stand-in for the security SDK's device-info provider. Signatures come from the package manager;
 * the values its native library supplies are absent on this host (null).
 */
package com.wsg.wsgbackup;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class NativeInfoProvider {
    public static Signature[] getSignatures(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean check(boolean value) {
        return value;
    }

    public static String bytesToString(byte[] bytes) {
        return bytes == null ? null : new String(bytes);
    }

    public static String convertString(String text) {
        return text;
    }

    public static String transformString(String text) {
        return text;
    }

    public static String getString() { return null; }
    public static String readString() { return null; }
    public static String loadString() { return null; }
    public static String fetchString() { return null; }
    public static String queryString() { return null; }
    public static String resolveString() { return null; }
    public static String obtainString() { return null; }
    public static String collectString() { return null; }
    public static String computeString() { return null; }
    public static String buildString() { return null; }
}
