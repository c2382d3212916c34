package com.didi.sdk.business.core.home.component.viewholder.hundredfiftyeighteyorgv

import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.foundation.hybrid.view.OnWebRenderProcessGoneListener
import com.didi.sdk.tools.utils.ForegroundUtils

/**
 * The home web cards' client: a finished page and a main-frame error go to the load listener, a
 * gone render process to the gone listener with whether the app is in the foreground.
 */
class HomeCustomWebViewClient(
    private val loadListener: HomeCustomWebViewLoadListener,
    private val goneListener: OnWebRenderProcessGoneListener
) : WebViewClient() {

    /**
     * Called for every finished page. Errors are reported on their own below.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        loadListener.onLoadFinished()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // Errors of images, scripts and other sub-resources are ignored; only a failed page is
        // reported.
        if (request?.isForMainFrame == true) {
            loadListener.onLoadError()
        }
    }

    /**
     * The listener's answer is returned as is: false lets the system end the app, true keeps it
     * alive without that WebView.
     */
    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean =
        goneListener.onRenderProcessGone(view, detail, ForegroundUtils.isForeground(AppContextProvider.getInstance().getContext()))
}
