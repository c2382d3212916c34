/*
 * Stand-in for the security SDK's flow helpers that AppSecurityHelper's flattened control flow
 * calls. flag and check() are the opaque branch tests: false keeps the flow on its real path.
 */
package com.wsg.wsgbackup;

import android.util.Log;

import com.didi.security.AppSecurityHelper;

public class FlowControl {
    public static boolean flag;

    public static boolean check() {
        return flag;
    }

    public static int hashOf(String label) {
        return label.hashCode();
    }

    /** Hands on to the caller's own table reader; this stand-in reads nothing itself. */
    public static String xor(short[] data, int offset, int length, int key) {
        return AppSecurityHelper.xor(data, offset, length, key);
    }

    public static StringBuilder append(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static int logError(String tag, String message, Throwable error) {
        return Log.e(tag, message, error);
    }
}
