/*
 * Wraps the platform WebView history list behind IWebBackForwardList. Index and size reads pass
 * straight through, and each returned WebHistoryItem is wrapped in a DefaultWebHistoryItem.
 */
package com.didi.onehybrid.business.hundredfiftyeightagbrxjr

import android.webkit.WebBackForwardList
import com.didi.onehybrid.api.wrapper.IWebBackForwardList
import com.didi.onehybrid.api.wrapper.IWebHistoryItem

/**
 *  @param delegate 原生WebView的 WebBackForwardList
 */
class DefaultWebBackForwardList(private val delegate: WebBackForwardList) : IWebBackForwardList {

    override fun getCurrentIndex(): Int {
        return delegate.currentIndex
    }

    override fun getCurrentItem(): IWebHistoryItem? {
        // A null current item stays null; otherwise a new wrapper is built on each call, so
        // separate calls return distinct objects.
        return delegate.currentItem?.let {
            DefaultWebHistoryItem(it)
        }
    }

    override fun getItemAtIndex(index: Int): IWebHistoryItem? {
        return delegate.getItemAtIndex(index)?.let {
            DefaultWebHistoryItem(it)
        }
    }

    override fun getSize(): Int {
        return delegate.size
    }

    /**
     * Hands back the wrapped platform list for callers that need the raw object.
     */
    override fun getOriginEntity(): Any? {
        return delegate
    }

}
