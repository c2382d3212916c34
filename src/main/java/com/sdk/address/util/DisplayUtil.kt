package com.sdk.address.util

import android.content.Context

/**
 * Converts density-independent pixels to pixels for the picker's views, rounding to the nearest
 * pixel.
 */
object DisplayUtil {

    /**
     * Adding 0.5 before truncating rounds. 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * Same result as dp2px.
     */
    @JvmStatic
    fun dip2px(context: Context, dp: Float): Int = dp2px(context, dp)

    /**
     * Same result as dp2px.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = dp2px(context, dp)
}
