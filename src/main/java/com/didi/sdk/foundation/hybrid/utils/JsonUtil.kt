/*
 * Static helpers that render a JSONObject as text, or build a shallow copy of its top-level
 * entries with one extra entry added.
 */
package com.didi.sdk.foundation.hybrid.utils

import org.json.JSONObject

class JsonUtil {

    companion object {

        /**
         * json转换成string
         */
        @JvmStatic
        fun toString(json: JSONObject?): String? {
            return json?.toString()
        }


        /**
         * 拷贝JSONObject，并附加参数
         */
        @JvmStatic
        fun copyFrom(src: JSONObject?, extras:Pair<String, Any?>): JSONObject? {
            // A null src still yields an object holding just the extra pair, while any exception
            // during copying makes the whole result null.
            return kotlin.runCatching {
                JSONObject().apply {
                    val it = src?.keys()
                    if (it != null) {
                        while (it.hasNext()) {
                            val key = it.next()
                            put(key, src?.opt(key))
                        }
                    }
                    // This is put after the copy, so it overwrites a same-named source key; with
                    // org.json, a null value removes that key instead.
                    put(extras.first, extras.second)
                }
            }.getOrNull()
        }
    }
}
