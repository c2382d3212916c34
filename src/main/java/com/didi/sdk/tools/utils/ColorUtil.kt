package com.didi.sdk.tools.utils

import android.graphics.Color
import kotlin.math.max
import kotlin.math.min

// Set the transparency of a color and return the color information with the specified transparency
class ColorUtil {

    fun Int.getWithAlpha(alpha: Float): Int {
        return getColorWithAlpha(this, alpha)
    }

    fun Int.getWithAlphaInt(alpha: Int): Int {
        return getColorWithAlphaInt(this, alpha)
    }

    companion object {
        /** The colour the string names (none readable: 0) with the alpha fraction set. */
        @JvmStatic
        fun getWithAlpha(color: String?, alpha: Float): Int =
            getColorWithAlpha(runCatching { Color.parseColor(color) }.getOrDefault(0), alpha)


        @JvmStatic
        fun getColorWithAlpha(color: Int, alpha: Float): Int {
            // Alpha is a fraction scaled to 0..255 and clamped, then replaces the top byte; e.g.
            // 0.5f gives 127, so 0xFF112233 becomes 0x7F112233.
            return min(255, max(0, (alpha * 255).toInt())) shl 24 or (color and 0x00ffffff)
        }

        @JvmStatic
        fun getColorWithAlphaInt(color: Int, alpha: Int): Int {
            // Alpha outside 0..255 is clamped rather than wrapped, so 300 becomes 255 and -5
            // becomes 0.
            return min(255, max(0, alpha)) shl 24 or (color and 0x00ffffff)
        }
    }
}
