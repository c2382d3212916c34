/*
 * Stand-in for the UnionPay SDK's entry point. No UnionPay payment plug-in exists on this host:
 * startPay answers PLUGIN_NOT_FOUND unless a test sets the plug-in present, and nothing is paid.
 */
package com.unionpay;

import android.app.Activity;

public class UPPayAssistEx {
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;
    /** Plug-in presence, as a test sets it. */
    public static boolean installed;
    /** The last order handed to the plug-in. */
    public static String lastOrder;

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        if (!installed) {
            return PLUGIN_NOT_FOUND;
        }
        lastOrder = orderInfo;
        return PLUGIN_VALID;
    }
}
