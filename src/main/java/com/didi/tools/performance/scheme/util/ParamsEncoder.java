package com.didi.tools.performance.scheme.util;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Writes the upload's params as the JSON body.
 */
public class ParamsEncoder {
    /**
     * One Gson is shared by every call, which Gson allows because it is thread-safe.
     */
    private static final Gson GSON = new Gson();

    public static String encode(Map<String, Object> params) {
        return GSON.toJson(params);
    }
}
