/* Stand-in for the face/OCR base SDK's JSON helper: writes an object as JSON with Gson. */
package com.didichuxing.dfbasesdk.utils;

import com.google.gson.Gson;

public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }
}
