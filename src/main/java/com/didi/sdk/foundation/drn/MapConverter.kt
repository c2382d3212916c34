/*
 * Copies a ReadableMap into a HashMap for native code.
 */
package com.didi.sdk.foundation.drn

import com.facebook.react.bridge.ReadableMap

/**
 * JS 传来的 ReadableMap 转为普通 Map（嵌套的一并转换）
 */
object MapConverter {

    @JvmStatic
    fun toHashMap(map: ReadableMap): HashMap<String?, Any?> {
        val result = HashMap<String?, Any?>()
        // Nested ReadableMap values are converted recursively; every other value is kept as
        // toHashMap returns it.
        map.toHashMap().forEach { (k, v) -> result[k] = if (v is ReadableMap) toHashMap(v) else v }
        return result
    }

    @JvmStatic
    fun toMap(map: ReadableMap): Map<String?, Any?> = toHashMap(map)
}
