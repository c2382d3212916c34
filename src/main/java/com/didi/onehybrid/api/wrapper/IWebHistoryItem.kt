/*
 * Engine-neutral history entry: current and original URL, title and favicon, each possibly null.
 */
package com.didi.onehybrid.api.wrapper

import android.graphics.Bitmap

interface IWebHistoryItem : IOriginEntity {
    fun getUrl(): String?
    fun getOriginalUrl(): String?
    fun getTitle(): String?
    fun getFavicon(): Bitmap?
}
