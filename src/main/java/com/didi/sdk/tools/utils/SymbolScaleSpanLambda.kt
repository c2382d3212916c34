/*
 * Function object that keeps a Float scale factor and passes it, with each call's spannable string
 * and index range, to applyScale.
 */
package com.didi.sdk.tools.utils

import android.text.SpannableString

internal class SymbolScaleSpanLambda(private val symbolScale: Float): (SpannableString, Int, Int) -> SpannableString {
    override fun invoke(
        srcSpanNoEmpty: SpannableString,
        startIndex: Int,
        endIndex: Int
    ) = srcSpanNoEmpty.applyScale(startIndex, endIndex, symbolScale)
}
