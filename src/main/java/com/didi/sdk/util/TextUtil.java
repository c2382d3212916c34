package com.didi.sdk.util;

/**
 * Text checks.
 */
public class TextUtil {

    /** True for null, empty or blank text. */
    public static boolean isEmpty(String text) {
        // trim() removes only characters up to U+0020, so a non-breaking space counts as text.
        return text == null || text.trim().length() == 0;
    }
}
