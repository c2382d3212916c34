/*
 * WebView that also acts as an IWebView: it returns itself as the view, finds its host Activity
 * from its context, and hands out an IWebSettings adapter that forwards to its own WebSettings.
 */
package com.didi.onehybrid.android.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import com.didi.onehybrid.api.core.IWebSettings
import com.didi.onehybrid.api.core.IWebView

/**
 * 容器的基础 WebView
 */
open class FusionBaseWebView(context: Context) : WebView(context), IWebView {

    /**
     * Created once per view and returned by every getWebSettings call; each setter writes straight
     * through to the underlying settings.
     */
    private val settingsWrapper = object : IWebSettings {
        override fun setUserAgentString(ua: String?) = settings.setUserAgentString(ua)
        override fun getDefaultUserAgent(context: Context?): String = WebSettings.getDefaultUserAgent(context)
        override fun setJavaScriptEnabled(enabled: Boolean) {
            settings.javaScriptEnabled = enabled
        }
        override fun setBlockNetworkImage(block: Boolean) {
            settings.blockNetworkImage = block
        }
    }

    override fun getView(): View = this

    /**
     * Unwraps ContextWrapper layers, e.g. a theme wrapper around an Activity, until an Activity
     * turns up; the first context that is not a ContextWrapper ends the loop with null.
     */
    override fun getActivity(): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    override fun getWebSettings(): IWebSettings = settingsWrapper
}
