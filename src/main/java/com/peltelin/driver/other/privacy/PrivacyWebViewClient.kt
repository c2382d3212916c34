/*
 * A WebViewClient for privacy pages. It reports page start to the loading tracker when it is built
 * and page end when a page finishes. It lets the manager's web handler claim navigations and
 * converts resource URLs before default handling.
 */
package com.peltelin.driver.other.privacy

import android.app.Activity
import android.webkit.WebView
import android.webkit.WebViewClient

import com.didi.sdk.business.api.WebPageLoadingTracker
import com.didi.sdk.foundation.net.UrlConverter

/**
 * 隐私协议WebViewClient
 */
class PrivacyWebViewClient(view: WebView) : WebViewClient() {

    init {
        WebPageLoadingTracker.getInstance().onPageStart(view.context as? Activity)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (!PrivacyProtocolManager.webHandler.handleUrl(view.context, url)) {
            view.loadUrl(url)
        }
        // Returning true always cancels WebView's own navigation, so unclaimed URLs are reloaded
        // explicitly above.
        return true
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        // 转换失败时沿用原始地址
        val webUrl = runCatching { UrlConverter.convert(url) }.getOrNull() ?: url
        // The super call is skipped only when both the converted and the original URL are null.
        webUrl?.apply { super.onLoadResource(view, this) }
    }

    override fun onPageFinished(view: WebView?, s: String?) {
        super.onPageFinished(view, s)
        WebPageLoadingTracker.getInstance().onPageEnd(view?.context as? Activity)
    }
}
