/*
 * Stand-in for the sign-in SDK's phone encryption. The SDK's key is not here, so the number is
 * only Base64-encoded.
 */
package com.didi.unifylogin.utils;

import android.content.Context;
import android.util.Base64;

public class PhoneEncryptUtil {
    public static String encrypt(Context context, String phone) {
        return phone == null ? null : Base64.encodeToString(phone.getBytes(), Base64.NO_WRAP);
    }
}
