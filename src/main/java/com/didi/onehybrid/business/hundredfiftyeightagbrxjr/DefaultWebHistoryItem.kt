/*
 * Adapts a platform WebHistoryItem to IWebHistoryItem, with each getter reading the matching
 * property of the wrapped item at call time.
 */
package com.didi.onehybrid.business.hundredfiftyeightagbrxjr

import android.graphics.Bitmap
import android.webkit.WebHistoryItem
import com.didi.onehybrid.api.wrapper.IWebHistoryItem

/**
 *  @param delegate 原生WebView的 WebHistoryItem
 */
class DefaultWebHistoryItem(private val delegate: WebHistoryItem) : IWebHistoryItem {

    override fun getFavicon(): Bitmap? {
        return delegate.favicon
    }

    /**
     * Returns the wrapped platform item, so callers can reach members the interface does not
     * expose.
     */
    override fun getOriginEntity(): Any? {
        return delegate
    }

    override fun getOriginalUrl(): String? {
        return delegate.originalUrl
    }

    override fun getTitle(): String? {
        return delegate.title
    }

    override fun getUrl(): String? {
        return delegate.url
    }

}
