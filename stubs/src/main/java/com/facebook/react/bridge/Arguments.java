// Stand-in for React Native's Arguments: builds bridge maps (see ReadableMap).
package com.facebook.react.bridge;

import android.os.Bundle;

public class Arguments {
    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    /** Strings, numbers, booleans and nested Bundles; other values go in as their text. */
    public static WritableMap fromBundle(Bundle bundle) {
        // React Native throws IllegalArgumentException on types this turns into text.
        WritableMap map = createMap();
        for (String key : bundle.keySet()) {
            Object v = bundle.get(key);
            if (v == null) map.putNull(key);
            else if (v instanceof Bundle) map.putMap(key, fromBundle((Bundle) v));
            else if (v instanceof Boolean) map.putBoolean(key, (Boolean) v);
            else if (v instanceof Integer) map.putInt(key, (Integer) v);
            else if (v instanceof Number) map.putDouble(key, ((Number) v).doubleValue());
            else map.putString(key, v.toString());
        }
        return map;
    }
}
