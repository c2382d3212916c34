package com.veltefen.idocr.core;

import android.content.Context;
import android.provider.Settings;

public class DeviceIdReader {
    /** The device's Android id, or null where the system gives none. */
    public static String readDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
