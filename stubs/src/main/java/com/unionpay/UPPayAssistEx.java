/*
 * Stand-in for the UnionPay SDK's entry point. No UnionPay payment plug-in exists on this host:
 * startPay answers PLUGIN_NOT_FOUND unless a test sets the plug-in present; a present plug-in is
 * asked for the payment as a screen for result, whose answer a test gives. Nothing is paid.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;
    public static final String ACTION_PAY = "com.unionpay.uppay.PAY";
    public static final int REQUEST_CODE = 10;
    /** Plug-in presence, as a test sets it. */
    public static boolean installed;

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        if (!installed) {
            return PLUGIN_NOT_FOUND;
        }
        activity.startActivityForResult(new Intent(ACTION_PAY).putExtra("orderInfo", orderInfo), REQUEST_CODE);
        return PLUGIN_VALID;
    }
}
