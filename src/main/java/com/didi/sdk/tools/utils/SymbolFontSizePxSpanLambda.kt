/*
 * Function object that stores a Float font size and passes it, with each call's spannable string
 * and index range, to applyFontSizePx.
 */
package com.didi.sdk.tools.utils

import android.text.SpannableString

internal class SymbolFontSizePxSpanLambda(private val symbolFontSizeInPx: Float) :
    (SpannableString, Int, Int) -> SpannableString {
    override fun invoke(
        srcSpanNoEmpty: SpannableString,
        startIndex: Int,
        endIndex: Int
    ) = srcSpanNoEmpty.applyFontSizePx(startIndex, endIndex, symbolFontSizeInPx)
}
