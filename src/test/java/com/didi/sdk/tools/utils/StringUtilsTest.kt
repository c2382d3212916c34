/*
 * Checks that highlight turns a braced span of text into styled text without the braces, and that
 * a colour it cannot parse falls back to DEFAULT_HIGHLIGHT_COLOR.
 */
package com.didi.sdk.tools.utils

import android.graphics.Color
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StringUtilsTest {

    @Test
    fun bracedPartTakesTheStyleAndLosesItsBraces() {
        // "pay {12} yuan {later" loses the braces around 12, so the span covers indexes 4 to 6,
        // while the unclosed brace stays as literal text.
        val text = StringUtils.highlight("pay {12} yuan {later", 17, Color.RED, true) as Spanned
        assertEquals("pay 12 yuan {later", text.toString())
        val color = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        assertEquals(listOf(4, 6, Color.RED), listOf(text.getSpanStart(color), text.getSpanEnd(color), color.foregroundColor))
        assertEquals(17, text.getSpans(0, text.length, AbsoluteSizeSpan::class.java).single().size)
        // Passing true as the last argument adds exactly one StyleSpan.
        assertEquals(1, text.getSpans(0, text.length, StyleSpan::class.java).size)
    }

    @Test
    fun unparsableColourFallsBackToTheDefault() {
        // The colour is given as a string here, and "not a colour" cannot be parsed.
        val text = StringUtils.highlight("{a}", "not a colour") as Spanned
        assertEquals(StringUtils.DEFAULT_HIGHLIGHT_COLOR, text.getSpans(0, 1, ForegroundColorSpan::class.java).single().foregroundColor)
    }
}
