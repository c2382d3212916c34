/*
 * Lets the library continue or cancel a request after an SSL error by forwarding to the platform
 * handler.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.SslErrorHandler
import com.didi.onehybrid.api.wrapper.ISslErrorHandler

class SslErrorHandlerImpl(val origin: SslErrorHandler?) : ISslErrorHandler {

    override fun proceed() {
        origin?.proceed()
    }

    override fun cancel() {
        origin?.cancel()
    }

    override fun getOriginEntity(): Any? {
        return origin
    }
}
