package com.didi.payment.base.utils;

import android.content.Context;

import com.didi.sdk.business.api.BusinessEnv;

/** Base URL of the payment server: the app's pay host. */
public class ServerConfig {
    public static String getBaseUrl(Context context) {
        // The context is not used. The host comes from BusinessEnv alone.
        return BusinessEnv.getInstance().getPayHost();
    }
}
