/*
 * Hands out web views, reusing one from FusionWebViewPool when it returns one, else building a
 * FusionBaseWebView around a MutableContextWrapper of the caller's context.
 */
package com.didi.onehybrid.android.factory

import android.content.Context
import android.content.MutableContextWrapper
import com.didi.onehybrid.android.core.FusionBaseWebView
import com.didi.onehybrid.android.hundredfiftyeightagbrxjr.FusionWebViewPool
import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.api.factory.IWebViewFactory
import com.didi.onehybrid.util.log.FusionLog

/**
 * WebView的工厂
 */
open class FusionWebViewFactory : IWebViewFactory {
    private val logTag = "FusionWebViewFactory"
    override fun createWebView(context: Context): IWebView {
        val webView = FusionWebViewPool.acquire()
        val parent = webView?.view?.context
        // A pooled view may still point at a context from an earlier use, so its wrapper's base
        // context is swapped to the caller's.
        if (parent is MutableContextWrapper) {
            parent.baseContext = context
        }
        FusionLog.log(logTag, "web pool is hit ${webView != null}")
        return webView ?: FusionBaseWebView(MutableContextWrapper(context))
    }
}
