// Stand-in for the DSS value codec SDK, which keeps stored values from reading as plain text:
// here a value is stored as the Base64 of its UTF-8 bytes and read back the same way.
package com.kuaidadi.dss.codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class ValueCodec {
    private ValueCodec() {
    }

    public static String encode(String value) {
        return value == null ? null : Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String value) {
        return value == null ? null : new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
