package com.didi.sdk.foundation.hybrid.view

import android.content.Context
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import com.didi.onehybrid.container.FusionWebView

/**
 * A web view for a card: passes a gone render process on to its listener; holds the listener of
 * the page's size requests.
 */
class SimpleFusionWebView(context: Context) : FusionWebView(context), OnWebRenderProcessGoneListener {

    interface OnViewSizeChangedListener {
        fun onViewSizeChangedByBridge(ratio: Float)
    }

    var onRenderProcessGoneListener: OnWebRenderProcessGoneListener? = null
    var onViewSizeChangedListener: OnViewSizeChangedListener? = null

    /**
     * With no listener set this returns false, the same as a listener that did not handle the gone
     * render process.
     */
    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail, isRunningOnForeground: Boolean): Boolean =
        onRenderProcessGoneListener?.onRenderProcessGone(view, detail, isRunningOnForeground) ?: false
}
