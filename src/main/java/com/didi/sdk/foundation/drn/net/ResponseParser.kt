/*
 * Parses a response body into a JSONObject, then copies it into a WritableMap for JS, recursing
 * into nested objects.
 */
package com.didi.sdk.foundation.drn.net

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import org.json.JSONArray
import org.json.JSONObject

/**
 * 应答的 JSON 文本转为 JS 可读的 Map
 */
internal object ResponseParser {

    /**
     * org.json throws JSONException when the body is not a JSON object.
     */
    fun parse(body: String): JSONObject = JSONObject(body)

    fun toReadable(json: JSONObject): WritableMap {
        val map = Arguments.createMap()
        // Int is tested before Number, so 3 goes in as int while 3000000000 or 1.5 go in as
        // double; arrays become JSON text, e.g. "[1,2]".
        json.keys().forEach { key ->
            when (val v = json.get(key)) {
                is JSONObject -> map.putMap(key, toReadable(v))
                is JSONArray -> map.putString(key, v.toString())
                is Int -> map.putInt(key, v)
                is Number -> map.putDouble(key, v.toDouble())
                is Boolean -> map.putBoolean(key, v)
                JSONObject.NULL -> map.putNull(key)
                else -> map.putString(key, v.toString())
            }
        }
        return map
    }
}
