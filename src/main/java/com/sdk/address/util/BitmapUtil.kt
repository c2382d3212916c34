package com.sdk.address.util

import android.content.Context
import android.graphics.Bitmap

/**
 * Bitmap helpers for the picker's map markers.
 */
object BitmapUtil {

    /** The loaded icon marked with the screen's density, so the map draws it at its dp size. */
    @JvmStatic
    fun process(context: Context?, bitmap: Bitmap): Bitmap {
        // With no context the bitmap is returned unmarked. Otherwise the same bitmap is changed
        // and returned.
        context?.let { bitmap.density = it.resources.displayMetrics.densityDpi }
        return bitmap
    }
}
