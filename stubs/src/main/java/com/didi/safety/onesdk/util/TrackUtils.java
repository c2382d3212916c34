/* Stand-in for the face/OCR detection SDK's tracking helper: adds the SDK's name to event params. */
package com.didi.safety.onesdk.util;

import java.util.HashMap;
import java.util.Map;

public class TrackUtils {
    public static Map<String, Object> buildParams(Map<String, Object> params) {
        Map<String, Object> out = new HashMap<>(params);
        out.put("sdk", "onesdk");
        return out;
    }
}
