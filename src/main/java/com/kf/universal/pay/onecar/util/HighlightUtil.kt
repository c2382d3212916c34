package com.kf.universal.pay.onecar.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import com.didi.sdk.tools.utils.StringUtils

object HighlightUtil {
    /**
     * The title in the normal colour, its parts in braces in the highlight colour, size (dp) and
     * weight.
     */
    fun setGoodsTitleHighlight(title: String?, normalColor: Int, highlightColor: Int, sizeDp: Int, bold: Boolean): CharSequence {
        val highlighted = StringUtils.highlight(title, sizeDp, highlightColor, bold)
        // The copy is built from plain text. The normal colour then covers the whole title, and
        // the highlight spans are added on top of it.
        val out = SpannableStringBuilder(highlighted.toString())
        out.setSpan(ForegroundColorSpan(normalColor), 0, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (highlighted is Spanned) {
            // Only a Spanned result has spans to copy. A plain string keeps just the normal
            // colour.
            TextUtils.copySpansFrom(highlighted, 0, highlighted.length, Any::class.java, out, 0)
        }
        return out
    }
}
