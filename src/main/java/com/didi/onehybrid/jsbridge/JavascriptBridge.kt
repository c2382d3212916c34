/*
 * Runs script in the page on the main thread: directly when the caller is already there, otherwise
 * posted to the view's message queue.
 */
package com.didi.onehybrid.jsbridge

import android.os.Looper
import android.webkit.WebView

/**
 * 向网页执行脚本：在主线程把 "javascript:..." 交给 WebView
 */
class JavascriptBridge(private val webView: WebView) {

    fun executeJs(js: String) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.loadUrl(js)
        } else {
            webView.post { webView.loadUrl(js) }
        }
    }
}
