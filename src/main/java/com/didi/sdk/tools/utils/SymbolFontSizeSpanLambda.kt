/*
 * Function object that keeps an integer font size and an isDp flag and forwards both, with every
 * call's string and start and end indices, to applyFontSize.
 */
package com.didi.sdk.tools.utils

import android.text.SpannableString

internal class SymbolFontSizeSpanLambda(
    private val symbolFontSize: Int,
    private val isDp: Boolean
) : (SpannableString, Int, Int) -> SpannableString {
    override fun invoke(
        srcSpanNoEmpty: SpannableString,
        startIndex: Int,
        endIndex: Int
    ) = srcSpanNoEmpty.applyFontSize(startIndex, endIndex, symbolFontSize, isDp)
}
