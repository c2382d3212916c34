/*
 * Engine-neutral view of a WebView's back/forward history; item lookups may return null.
 */
package com.didi.onehybrid.api.wrapper

interface IWebBackForwardList : IOriginEntity {
    fun getCurrentItem(): IWebHistoryItem?
    fun getCurrentIndex(): Int
    fun getItemAtIndex(index: Int): IWebHistoryItem?
    fun getSize(): Int
}
