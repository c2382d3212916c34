/*
 * Maps a key to the 32-character MD5 hex of its UTF-8 bytes, so the same key always gives the same
 * result.
 */
package com.didichuxing.tracklib.util;

import java.nio.charset.StandardCharsets;

/**
 * 存储键不以明文落盘：取其 MD5
 */
public final class PrefKeys {
    private PrefKeys() {
    }

    public static String encode(String key) {
        return Md5Util.md5(key.getBytes(StandardCharsets.UTF_8));
    }
}
