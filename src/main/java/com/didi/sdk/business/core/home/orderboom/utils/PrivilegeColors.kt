package com.didi.sdk.business.core.home.orderboom.utils

import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import com.didi.sdk.foundation.tools.ResourceUtils

/** The colours of a privilege card from its styles; a colour a style leaves out falls back to the default given. */
object PrivilegeColors {

    /** The start and end colours of the style's background gradient. */
    @JvmStatic
    fun getGradient(style: PrivilegeListResponse.PrivilegeData.Style?, defaultStart: String, defaultEnd: String): IntArray {
        val colors = style?.bgColors
        // Example: bg_colors ["#FF0000"] gives #FF0000 at both ends. With no colours, the start
        // and end take their own defaults.
        return intArrayOf(
            parse(colors?.getOrNull(0), defaultStart),
            parse(colors?.getOrNull(1) ?: colors?.getOrNull(0), defaultEnd)
        )
    }

    /** The style's border colour. */
    @JvmStatic
    fun getSolidColor(style: PrivilegeListResponse.PrivilegeData.Style?, defaultResId: Int): Int =
        ResourceUtils.parseColor(style?.borderColor, defaultResId)

    /**
     * A null, blank or unparseable colour falls back to default. The default itself must parse, or
     * parseColor throws.
     */
    private fun parse(color: String?, default: String): Int =
        runCatching { android.graphics.Color.parseColor(color!!.trim()) }.getOrElse { android.graphics.Color.parseColor(default) }
}
