/*
 * Function object that holds one color value and passes it, with each call's string and index
 * range, to applyColor.
 */
package com.didi.sdk.tools.utils

import android.text.SpannableString

internal class SymbolColorSpanLambda(private val color: Int) : (SpannableString, Int, Int) -> SpannableString {
    override fun invoke(srcSpanNoEmpty: SpannableString, startIndex: Int, endIndex: Int) =
        srcSpanNoEmpty.applyColor(startIndex, endIndex, color)
}
