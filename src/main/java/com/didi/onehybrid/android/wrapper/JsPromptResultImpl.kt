/*
 * Wraps a platform JavaScript prompt result so the library can answer it.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.JsPromptResult
import com.didi.onehybrid.api.wrapper.IJsPromptResult

class JsPromptResultImpl(val origin: JsPromptResult?) : IJsPromptResult {

    /**
     * Ignored when nothing was wrapped.
     */
    override fun confirm(result: String?) {
        origin?.confirm(result)
    }

    override fun getOriginEntity(): Any? {
        return origin
    }
}
