/*
 * Shortcuts that resolve colors, strings, drawables, dimensions and dp sizes through the shared
 * appContext and appResource, so setupAppContext must run first or the lateinit access throws.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.didi.sdk.tools.utils.ScreenUtil

val screenHeight get() = ScreenUtil.getWindowHeight()
val screenWidth get() = ScreenUtil.getWindowWidth()
val statusBarHeight get() = ScreenUtil.getStatusBarHeight()

/**
 * 获取颜色
 */
val Int.color: Int
    get() = if (this <= 0) {
        // Ids of zero or below give 0 instead of a resource lookup.
        0
    } else {
        ContextCompat.getColor(appContext, this)
    }

/**
 * 获取像素
 */
val Number.pxFloat: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this.toFloat(),
        Resources.getSystem().displayMetrics
    )

/**
 * Truncates toward zero: 1.5 dp at density 1.5 is 2.25 px, giving 2.
 */
val Number.px: Int
    get() = this.pxFloat.toInt()

/**
 * 获取字符串
 */
val Int.string: String
    get() = if (this <= 0) "" else appContext.getString(this)


/**
 * 获取字符串
 */
fun Int.string(vararg params: Any?): String {
    // Ids of zero or below give an empty string without formatting.
    return if (this <= 0) "" else appResource.getString(this, *params)
}

/**
 * 获取drawable
 */
val Int.drawable: Drawable?
    get() = ContextCompat.getDrawable(appContext, this)

/**
 * 获取尺寸
 */
val Int.dimensionPixelSize: Int
    get() = appResource.getDimensionPixelSize(this)

/**
 * 将string颜色转为int颜色
 */
val String?.color: Int
    get() = this.color(0)

/**
 * 将string颜色转为int颜色
 */
fun String?.color(@ColorInt default: Int = 0): Int =
    if (this == null) {
        default
    } else {
        // Unparseable text such as "#12" falls back to the default.
        runCatching {
            Color.parseColor(this)
        }.getOrDefault(default)
    }

/**
 * 将string颜色转为int颜色
 */
fun String?.color2(@ColorRes default: Int = android.R.color.transparent): Int =
    if (this == null) {
        // Here the default is a color resource id, resolved through Int.color.
        default.color
    } else {
        runCatching {
            Color.parseColor(this)
        }.getOrDefault(default.color)
    }
