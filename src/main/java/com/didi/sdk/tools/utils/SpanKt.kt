package com.didi.sdk.tools.utils

import android.text.Spanned
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan

// Styles [startIndex, endIndex) of the receiver in place and return it, so the span lambdas chain.

internal fun SpannableString.applySpan(startIndex: Int, endIndex: Int) =
    applyColor(startIndex, endIndex, StringUtils.DEFAULT_HIGHLIGHT_COLOR)

internal fun SpannableString.applyColor(startIndex: Int, endIndex: Int, color: Int) =
    span(ForegroundColorSpan(color), startIndex, endIndex)

/**
 * With isDp true the size is read as dp, otherwise as pixels.
 */
internal fun SpannableString.applyFontSize(startIndex: Int, endIndex: Int, size: Int, isDp: Boolean) =
    span(AbsoluteSizeSpan(size, isDp), startIndex, endIndex)

/**
 * The fraction is dropped: 14.7f becomes 14 px.
 */
internal fun SpannableString.applyFontSizePx(startIndex: Int, endIndex: Int, sizeInPx: Float) =
    span(AbsoluteSizeSpan(sizeInPx.toInt()), startIndex, endIndex)

internal fun SpannableString.applyScale(startIndex: Int, endIndex: Int, scale: Float) =
    span(RelativeSizeSpan(scale), startIndex, endIndex)

/**
 * EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge unstyled. endIndex is exclusive, and an
 * index outside the text makes setSpan throw.
 */
internal fun SpannableString.span(what: Any, startIndex: Int, endIndex: Int) = apply {
    setSpan(what, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
