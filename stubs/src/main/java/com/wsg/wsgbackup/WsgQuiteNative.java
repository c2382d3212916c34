/*
 * Stand-in for the security SDK's native entry points. Its native library is not on this host,
 * so every call answers as the SDK does before its library loaded: 0 or null.
 */
package com.wsg.wsgbackup;

import android.content.Context;

public class WsgQuiteNative {
    public static int j1() {
        return 0;
    }

    public static String j2() {
        return null;
    }

    public static String j3(Context context) {
        return null;
    }

    public static String j4(Context context) {
        return null;
    }
}
