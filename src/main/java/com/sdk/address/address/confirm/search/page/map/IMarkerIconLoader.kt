/*
 * Fluent contract for loading a marker icon bitmap: with, defIcon and loadListener return the
 * loader for chaining before loadIcon starts.
 */
package com.sdk.address.address.confirm.search.page.map

import android.content.Context
import androidx.annotation.DrawableRes

interface IMarkerIconLoader {
    fun with(context: Context?): IMarkerIconLoader

    fun defIcon(@DrawableRes iconResId: Int): IMarkerIconLoader

    fun loadListener(loaderListener: OnMarkerIconLoaderListener?): IMarkerIconLoader
    fun loadIcon(url: String, width: Int, height: Int)

    fun destroy()
}
