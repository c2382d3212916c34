/*
 * Function object that keeps a font size and an isDp flag and passes both, with each call's string
 * and start and end indices, to applyFontSize.
 */
package com.didi.sdk.tools.utils

import android.text.SpannableString

internal class SymbolFontSizeDpSpanLambda(
    private val symbolFontSize: Int,
    private val isDp: Boolean
) : (SpannableString, Int, Int) -> SpannableString {
    override fun invoke(
        srcSpanNoEmpty: SpannableString,
        startIndex: Int,
        endIndex: Int
    ) = srcSpanNoEmpty.applyFontSize(startIndex, endIndex, symbolFontSize, isDp)
}
