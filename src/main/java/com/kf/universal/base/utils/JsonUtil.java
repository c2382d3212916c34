package com.kf.universal.base.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * JSON to object with gson.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    /** The object the JSON describes, or null where it cannot be read as the class. */
    public static <T> T objectFromJson(String json, Class<T> clazz) {
        // Only JsonSyntaxException is caught. A null json gives null, and other Gson errors still
        // propagate.
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
