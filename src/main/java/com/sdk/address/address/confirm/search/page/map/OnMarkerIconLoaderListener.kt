/*
 * Callback that receives the bitmap a marker icon load produced, possibly null.
 */
package com.sdk.address.address.confirm.search.page.map

import android.graphics.Bitmap

interface OnMarkerIconLoaderListener {
    fun onLoadFinish(resource: Bitmap?)
}
