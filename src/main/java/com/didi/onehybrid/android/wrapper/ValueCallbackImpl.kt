/*
 * Forwards values to a nullable platform ValueCallback of the same type parameter.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.ValueCallback
import com.didi.onehybrid.api.wrapper.IValueCallback
import com.didi.onehybrid.util.log.FusionLog

/**
 * Wrap ValueCallBack class
 */
class ValueCallbackImpl<T>(val origin: ValueCallback<T>?) : IValueCallback<T> {

    override fun onReceiveValue(value: T) {
        // Logs before the null check, so the entry appears even when the value is dropped.
        FusionLog.log("onReceiveValue $origin")
        origin?.onReceiveValue(value)
    }

    override fun getOriginEntity(): Any? {
        return origin
    }
}
