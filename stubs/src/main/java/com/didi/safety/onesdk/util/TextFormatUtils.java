/* Stand-in for the face/OCR detection SDK's text helper: the configured text, its line breaks written as "\n". */
package com.didi.safety.onesdk.util;

public class TextFormatUtils {
    public static CharSequence format(String text) {
        return text == null ? null : text.replace("\\n", "\n");
    }
}
