package com.didi.sdk.foundation.hybrid.view

import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView

/** Hears that a web view's render process is gone; true when the listener has dealt with the view. */
interface OnWebRenderProcessGoneListener {
    /**
     * Returning false leaves the lost render process for the caller to handle.
     */
    fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail, isRunningOnForeground: Boolean): Boolean
}
