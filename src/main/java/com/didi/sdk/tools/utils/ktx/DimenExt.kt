package com.didi.sdk.tools.utils.ktx

import androidx.annotation.DimenRes

/** Dimensions for callers that call them through an object. */
object DimenExt {
    /**
     * JvmStatic lets Java call DimenExt.getDimensionPixelSize without INSTANCE.
     */
    @JvmStatic
    fun getDimensionPixelSize(@DimenRes id: Int): Int = id.dimensionPixelSize
}
