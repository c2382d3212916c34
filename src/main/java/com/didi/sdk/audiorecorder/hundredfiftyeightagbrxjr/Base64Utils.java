/*
 * Decodes Base64 text into bytes using Android's Base64 with its DEFAULT flags.
 */
package com.didi.sdk.audiorecorder.hundredfiftyeightagbrxjr;

import android.util.Base64;

/**
 * Base64 编解码
 */
public abstract class Base64Utils {

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
