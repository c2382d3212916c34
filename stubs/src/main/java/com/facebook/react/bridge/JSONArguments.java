// Stand-in for React Native's JSONArguments: a JSON object as a bridge map (see ReadableMap).
package com.facebook.react.bridge;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class JSONArguments {
    public static ReadableMap fromJSONObject(JSONObject obj) throws JSONException {
        WritableNativeMap map = new WritableNativeMap();
        Iterator<String> keys = obj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object v = obj.get(key);
            // A JSON array ends up as its text here; React Native makes it a bridge array.
            if (v instanceof JSONObject) map.putMap(key, fromJSONObject((JSONObject) v));
            else if (v instanceof Boolean) map.putBoolean(key, (Boolean) v);
            else if (v instanceof Integer) map.putInt(key, (Integer) v);
            else if (v instanceof Number) map.putDouble(key, ((Number) v).doubleValue());
            else if (v == JSONObject.NULL) map.putNull(key);
            else map.putString(key, v.toString());
        }
        return map;
    }
}
