package com.peltelin.driver.util

import com.didi.sdk.foundation.tools.ResourceUtils

/** View sizes of the app's pages. */
object ViewUtil {

    /** [value] dp in whole pixels. */
    @JvmStatic
    fun dp(value: Float): Int = ResourceUtils.dpToPx(value)
}
