package com.didi.payment.base.util;

import android.util.Log;

/** Log of the payment SDK, tagged by module and sub-tag. */
public class PayLog {
    public static void log(String module, String tag, String msg) {
        // Logs at debug level only. The tag is the module and sub-tag joined by a hyphen, for
        // example pay-net.
        Log.d(module + "-" + tag, msg);
    }
}
