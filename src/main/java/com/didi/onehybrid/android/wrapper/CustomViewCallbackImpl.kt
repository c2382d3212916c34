/*
 * Adapts a nullable platform custom-view callback to ICustomViewCallback, doing nothing when none
 * is wrapped.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.WebChromeClient
import com.didi.onehybrid.api.wrapper.ICustomViewCallback

/**
 * Wrap CustomViewCallBack class
 */
class CustomViewCallbackImpl(val origin: WebChromeClient.CustomViewCallback?) : ICustomViewCallback {
    override fun onCustomViewHidden() {
        origin?.onCustomViewHidden()
    }

    /**
     * Returns the wrapped platform callback itself, or null.
     */
    override fun getOriginEntity(): Any? {
        return origin
    }

}
