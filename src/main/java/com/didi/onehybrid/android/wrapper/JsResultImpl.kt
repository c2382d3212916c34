/*
 * Forwards cancel and confirm to a nullable platform JsResult; both calls do nothing when it is
 * null.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.JsResult
import com.didi.onehybrid.api.wrapper.IJsResult

/**
 * Wrap JsResult class
 */
class JsResultImpl(val origin: JsResult?) : IJsResult {

    override fun cancel() {
        origin?.cancel()
    }

    override fun confirm() {
        origin?.confirm()
    }

    override fun getOriginEntity(): Any? {
        return origin
    }

}
