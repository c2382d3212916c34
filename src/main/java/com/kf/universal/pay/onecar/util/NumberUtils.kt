/*
 * Converts dp and sp values to pixels using system display metrics, which are read lazily once. It
 * also builds the starting string for a scrolling number by shifting every digit down by one.
 * getInitScrollNumStr splits the text on dots and passes each part through getInitNumGroupStr.
 */
package com.kf.universal.pay.onecar.util

import android.content.res.Resources

/**
 * dp转px px=dp*density+0.5f
 */
fun <T : Number> T.dpToPx() = dpToPxFloat().toInt()

private fun <T : Number> spToPx(dp: T) =
    (dp.toFloat() * scale + 0.5f).toInt()

/**
 * dp转px px=dp*density+0.5f
 */
fun <T : Number> T.dpToPxFloat() =
    if (this == 0) 0f else this.toFloat() * density + 0.5f

/**
 * 获取初始滚动轴的文字数字
 */
fun getInitScrollNumStr(numStr: String): String {
    // For example, "12.05" gives intStr "01" and floatStr "94", so the result is "01.94". A blank
    // or non-numeric integer part throws.
    val nums = numStr.split(".")
    val intStr = getInitNumGroupStr(nums[0])
    if (intStr.isBlank()) throw NumberFormatException()
    val floatStr = if (nums.size > 1) getInitNumGroupStr(nums[1]) else ""
    return if (floatStr.isBlank()) intStr
    else "$intStr.$floatStr"
}

/**
 * 获取初始值：每一位数字减一（0变为9），遇到非数字时停止
 */
private fun getInitNumGroupStr(numStr: String?): String {
    if (numStr.isNullOrBlank()) return ""
    var result = ""
    try {
        for ((_, i) in (0 until numStr.length).withIndex()) {
            // Each digit maps to (d+9)%10, so '3' becomes 2 and '0' becomes 9. A non-digit throws,
            // and the digits converted so far are returned.
            result += (Integer.parseInt(numStr.subSequence(i, i + 1).toString()) + 9) % 10
        }
    } catch (e: NumberFormatException) {
        return result
    }
    return result
}

val density by lazy { Resources.getSystem().displayMetrics.density }

val scale by lazy { Resources.getSystem().displayMetrics.scaledDensity }
