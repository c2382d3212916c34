/*
 * Function object that holds a fixed Float font size and hands it, with each call's spannable
 * string and indices, to applyFontSizePx.
 */
package com.didi.sdk.tools.utils

import android.text.SpannableString

internal class SymbolFontSizePxSpanLambdaAlt(private val symbolFontSizeInPx: Float) :
    (SpannableString, Int, Int) -> SpannableString {
    override fun invoke(
        srcSpanNoEmpty: SpannableString,
        startIndex: Int,
        endIndex: Int
    ) = srcSpanNoEmpty.applyFontSizePx(startIndex, endIndex, symbolFontSizeInPx)
}
