/*
 * Builds the code/msg/data map handed back to JS.
 */
package com.didi.sdk.foundation.drn.util

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

/**
 * 回给 JS 的结果：{code, msg, data}，code 为 0 表示成功
 */
fun create(code: Int, msg: String, data: WritableMap? = null): WritableMap {
    val result = Arguments.createMap()
    result.putInt("code", code)
    result.putString("msg", msg)
    // When data is null the key is left out, not set to null.
    data?.let { result.putMap("data", it) }
    return result
}
