package com.didi.sdk.tools.utils

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan

/**
 * Text checks, and highlighting: the parts of a text written in braces, "pay {12} yuan", lose their
 * braces and take the highlight style (colour, optional size in dp, optional bold).
 */
class StringUtils {

    companion object Highlighter {

        /**
         * As a Long the literal is above Int.MAX_VALUE; toInt keeps the same 32 bits, a negative
         * Int.
         */
        const val DEFAULT_HIGHLIGHT_COLOR = 0xFFFA6528.toInt()

        @JvmStatic
        fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

        @JvmStatic
        fun isNotEmpty(text: CharSequence?): Boolean = !isEmpty(text)

        @JvmStatic
        fun isEqual(a: CharSequence?, b: CharSequence?): Boolean = TextUtils.equals(a, b)

        @JvmStatic
        fun highlight(text: CharSequence?): CharSequence = highlight(text, DEFAULT_HIGHLIGHT_COLOR)

        /** A colour that does not parse falls back to the default highlight colour. */
        @JvmStatic
        fun highlight(text: CharSequence?, color: String?): CharSequence =
            highlight(text, runCatching { Color.parseColor(color) }.getOrDefault(DEFAULT_HIGHLIGHT_COLOR))

        @JvmStatic
        @JvmOverloads
        fun highlight(text: CharSequence?, color: Int, bold: Boolean = false): CharSequence =
            highlight(text, 0, color, bold)

        @JvmStatic
        fun buildHighlightText(text: CharSequence?, sizeDp: Int, color: Int, bold: Boolean): CharSequence =
            highlight(text, sizeDp, color, bold)

        /** A size of 0 or less keeps the text's own size. An unclosed brace stays as written. */
        @JvmStatic
        fun highlight(text: CharSequence?, sizeDp: Int, color: Int, bold: Boolean): CharSequence {
            // Null text gives an empty text, not "null".
            if (text == null) return ""
            val src = text.toString()
            val out = StringBuilder()
            val ranges = mutableListOf<IntRange>()
            var from = 0
            while (true) {
                val open = src.indexOf('{', from)
                // The search for "}" starts after the "{", so a "}" that comes before any "{"
                // stays as plain text.
                val close = if (open < 0) -1 else src.indexOf('}', open + 1)
                // With no "{" left, or no "}" after it, the rest is copied below as is, an
                // unclosed brace included.
                if (close < 0) break
                out.append(src, from, open)
                // Ranges are kept in output positions, after the braces are dropped: "pay {12}
                // yuan" becomes "pay 12 yuan" with range 4..5.
                val start = out.length
                out.append(src, open + 1, close)
                ranges += start until out.length
                // Braces do not nest: "{a{b}c}" highlights "a{b" and leaves "c}" as text.
                from = close + 1
            }
            out.append(src, from, src.length)
            // The colour always applies; a size is added only when sizeDp > 0.
            val styles = mutableListOf<(SpannableString, Int, Int) -> SpannableString>(SymbolColorSpanLambda(color))
            if (sizeDp > 0) styles += SymbolFontSizeSpanLambda(sizeDp, true)
            var span = SpannableString(out)
            for (range in ranges) {
                // "{}" gives an empty range, which gets no style.
                if (range.isEmpty()) continue
                for (style in styles) span = style(span, range.first, range.last + 1)
                // A new StyleSpan for each range, since one span object marks only one range.
                if (bold) span.span(StyleSpan(Typeface.BOLD), range.first, range.last + 1)
            }
            return span
        }
    }
}
