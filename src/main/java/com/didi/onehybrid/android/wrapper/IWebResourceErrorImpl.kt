/*
 * Exposes a platform web resource error through the library's error interface, reading fields on
 * demand.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.WebResourceError
import com.didi.onehybrid.api.wrapper.IWebResourceError

class IWebResourceErrorImpl(private val origin: WebResourceError?) : IWebResourceError {

    /**
     * A missing error yields code -1.
     */
    override fun getErrorCode(): Int {
        return origin?.errorCode ?: -1
    }

    override fun getDescription(): CharSequence? {
        return origin?.description
    }

    override fun getOriginEntity(): Any? {
        return origin
    }
}
