/*
 * Parses a JSON string into an instance of the given class with a new Gson.
 */
package com.didi.map.sdk.assistant.action;

import com.google.gson.Gson;

public class GsonUtils {
    public static <T> T fromJson2(String str,Class<T> type){
        Gson gson = new Gson();
        return gson.fromJson(str,type);
    }
}
