/*
 * Function object that keeps a fixed color and gives it to applyColor along with each call's
 * string and index range.
 */
package com.didi.sdk.tools.utils

import android.text.SpannableString

internal class SymbolColorSpanLambdaAlt(private val color: Int) : (SpannableString, Int, Int) -> SpannableString {
    override fun invoke(srcSpanNoEmpty: SpannableString, startIndex: Int, endIndex: Int) =
        srcSpanNoEmpty.applyColor(startIndex, endIndex, color)
}
