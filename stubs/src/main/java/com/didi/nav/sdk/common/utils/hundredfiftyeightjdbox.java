package com.didi.nav.sdk.common.utils;

import android.util.Log;

/** Stand-in for the nav UI SDK's log under its obfuscated name: writes errors to logcat. */
public class hundredfiftyeightjdbox {
    public static void hundredfiftyeightyzntxpaqk(String tag, String msg) {
        Log.e(tag, msg);
    }
}
