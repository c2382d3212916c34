/*
 * Converts a template code and a JSON object into a typed CustomModel with one shared Gson,
 * returning null for null input, non-object JSON or an unrecognised code.
 */
package com.didi.sdk.business.view.customview.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class CustomModelParser {
    private static final Gson gson = new Gson();

    public static CustomModel parse(Integer templateCode, JsonElement data) {
        if (templateCode == null || data == null || !data.isJsonObject()) {
            return null;
        }

        // The null check above lets this unboxing run without a NullPointerException; code 1
        // yields an InterceptCustomModel.
        if (templateCode == CustomLayoutEnum.interceptEndOff.getValue()) {
            return gson.fromJson(data, InterceptCustomModel.class);
        }

        return null;
    }
}
