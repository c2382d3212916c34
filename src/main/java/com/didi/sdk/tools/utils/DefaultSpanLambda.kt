/*
 * Function object that passes a spannable string and its start and end indices straight to
 * applySpan and returns that result.
 */
package com.didi.sdk.tools.utils

import android.text.SpannableString

internal object DefaultSpanLambda : (SpannableString, Int, Int) -> SpannableString {
    override fun invoke(
        srcSpanNoEmpty: SpannableString,
        startIndex: Int,
        endIndex: Int
    ) = srcSpanNoEmpty.applySpan(startIndex, endIndex)
}
