/*
 * Parses hex color strings into ints and applies them to drawables and text views, leaving the
 * target unchanged whenever parsing gives the white fallback.
 */
package com.sdk.address.util

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView

fun <T : GradientDrawable>T.setStrokeColor(width: Int, color: String?) {
    val parsedColor = parseColor(color)
    // White is the failure value from parseColor, so a valid "#FFFFFF" or "#FFFFFFFF" is skipped
    // too and the stroke stays as it was.
    if (parsedColor != Color.WHITE) {
        setStroke(width, parsedColor)
    }
}

fun <T : GradientDrawable> T.setColor(color: String?) {
    val parsedColor = parseColor(color)
    if (parsedColor != Color.WHITE) {
        setColor(parsedColor)
    }
}

fun <T : TextView>T.setTColor(color: String?) {
    val parsedColor = parseColor(color)
    if (parsedColor != Color.WHITE) {
        this.setTextColor(parsedColor)
    }
}

// Color.WHITE (-1) means the string could not be parsed
fun parseColor(color: String?): Int {
    var result = Color.WHITE
    tryCatch {
        // Only #RRGGBB or #AARRGGBB pass, so null or names like "red" return white without
        // reaching Color.parseColor.
        if (matchColor(color)) {
            result = Color.parseColor(color)
        }
    }
    return result
}

fun tryCatch(block: () -> Unit) {
    try {
        block()
    } catch (_: Exception) {
    }
}

fun matchColor(color: String?): Boolean {
    if (color == null) return false
    // 检测6位颜色格式：#RRGGBB
    if (color.matches(Regex("^#([0-9a-fA-F]{6})$"))) return true

    // 检测8位颜色格式：#AARRGGBB
    return color.matches(Regex("^#([0-9a-fA-F]{8})$"))
}
