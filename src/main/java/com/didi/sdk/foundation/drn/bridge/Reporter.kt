/*
 * Resolves a JS promise with a map built by create.
 */
package com.didi.sdk.foundation.drn.bridge

import com.didi.sdk.foundation.drn.util.create
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableMap

/**
 * 把异步结果交回 JS：一律 resolve，成败看 code
 */
object Reporter {
    @JvmStatic
    fun report(code: Int, msg: String, promise: Promise?, data: WritableMap?) {
        // A null promise makes this a no-op; failures also resolve, with their code.
        promise?.resolve(create(code, msg, data))
    }
}
