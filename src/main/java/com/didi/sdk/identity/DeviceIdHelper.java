/*
 * Returns the install's suuid from private preferences and makes it on the first call: a random
 * UUID with its four hyphens removed and upper-cased, which gives 32 hex characters. The method is
 * synchronized, so two first calls in one process cannot store different ids.
 */
package com.didi.sdk.identity;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.tools.utils.ktx.AppContextHolder;

import java.util.UUID;

/**
 * Device identifiers: the suuid is a random id made once per install and kept.
 */
public class DeviceIdHelper {
    private static final String PREFS = "device_id";
    private static final String KEY_SUUID = "suuid";

    public static synchronized String getSuuid() {
        SharedPreferences prefs = AppContextHolder.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String suuid = prefs.getString(KEY_SUUID, null);
        if (suuid == null) {
            suuid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            prefs.edit().putString(KEY_SUUID, suuid).apply();
        }
        return suuid;
    }
}
