/*
 * Function object that stores one Float scale value and passes it, with each call's spannable
 * string and start and end indices, to applyScale.
 */
package com.didi.sdk.tools.utils

import android.text.SpannableString

internal class SymbolScaleSpanLambdaAlt(private val symbolScale: Float): (SpannableString, Int, Int) -> SpannableString {
    override fun invoke(
        srcSpanNoEmpty: SpannableString,
        startIndex: Int,
        endIndex: Int
    ) = srcSpanNoEmpty.applyScale(startIndex, endIndex, symbolScale)
}
