/*
 * Stateless function object that hands a spannable string and its start and end indices to
 * applySpan unchanged and returns the result.
 */
package com.didi.sdk.tools.utils

import android.text.SpannableString

internal object DefaultSymbolSpanLambda : (SpannableString, Int, Int) -> SpannableString {
    override fun invoke(
        srcSpanNoEmpty: SpannableString,
        startIndex: Int,
        endIndex: Int
    ) = srcSpanNoEmpty.applySpan(startIndex, endIndex)
}
