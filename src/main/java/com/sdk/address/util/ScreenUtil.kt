package com.sdk.address.util

import android.content.Context
import android.util.DisplayMetrics

/** Screen density checks of the address pages. */
object ScreenUtil {
    /** True from xxhdpi (3x) up, where the 3x images are used. */
    @JvmStatic
    fun isHighDensity(context: Context): Boolean =
        context.resources.displayMetrics.densityDpi >= DisplayMetrics.DENSITY_XXHIGH
}
