package com.didi.sdk.foundation.tools

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Resources of the app (strings, colours, dimensions) read with the application context, server
 * colour strings with a resource colour to fall back on, and gradient backgrounds.
 */
object ResourceUtils {

    /**
     * Read on each use, so every call sees the current application context.
     */
    private val context: Context
        get() = AppEnvironment.safeContext

    @JvmStatic
    fun getString(resId: Int): String = context.getString(resId)

    @JvmStatic
    fun getColor(resId: Int): Int = ContextCompat.getColor(context, resId)

    /** The colour the string names ("#RRGGBB", "#AARRGGBB"), or the resource colour when it names none. */
    @JvmStatic
    fun parseColor(color: String?, defaultResId: Int): Int =
        color?.runCatching { Color.parseColor(trim()) }?.getOrNull() ?: getColor(defaultResId)

    /**
     * Same as parseColor, as is getColorOrDefault: text is trimmed, so " #FF0000 " parses; null or
     * unreadable text gives the resource colour. Color.parseColor also accepts names such as
     * "red".
     */
    @JvmStatic
    fun getColor(color: String?, defaultResId: Int): Int = parseColor(color, defaultResId)

    @JvmStatic
    fun getColorOrDefault(color: String?, defaultResId: Int): Int = parseColor(color, defaultResId)

    /**
     * Float, unrounded; the pixel-size forms below round to whole pixels.
     */
    @JvmStatic
    fun getDimension(resId: Int): Float = context.resources.getDimension(resId)

    @JvmStatic
    fun getDimensionPixelSize(resId: Int): Int = context.resources.getDimensionPixelSize(resId)

    /**
     * getDimenPixelSize, getDimenPx and getDimen all return the same pixel size.
     */
    @JvmStatic
    fun getDimenPixelSize(resId: Int): Int = getDimensionPixelSize(resId)

    @JvmStatic
    fun getDimenPx(resId: Int): Int = getDimensionPixelSize(resId)

    @JvmStatic
    fun getDimen(resId: Int): Int = getDimensionPixelSize(resId)

    /** Dips to pixels with the display's density. */
    @JvmStatic
    fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics)

    /**
     * Truncates: 1.5 dp at density 3 is 4.5 px, returned as 4.
     */
    @JvmStatic
    fun dpToPx(value: Float): Int = dp(value).toInt()

    @JvmStatic
    fun toFloat(value: Number): Float = value.toFloat()

    @JvmStatic
    fun inflate(layoutId: Int, parent: ViewGroup?, attachToParent: Boolean): View =
        LayoutInflater.from(context).inflate(layoutId, parent, attachToParent)

    /** The activity a view or context belongs to, or null. */
    @JvmStatic
    fun getActivity(view: View?): Activity? {
        // Walks the wrapper chain to an Activity; a null view or an application context gives
        // null.
        var c: Context? = view?.context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    @JvmStatic
    fun bindText(view: TextView, text: CharSequence?) {
        view.text = text
    }

    /** Shows the text, or hides the view when there is none. */
    @JvmStatic
    fun setTextOrGone(view: TextView, text: CharSequence?) {
        view.text = text
        // An empty string hides the view just as null does.
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Fills the drawable with a gradient of the colours and rounds its corners (pixels). */
    @JvmStatic
    @JvmOverloads
    fun setGradient(
        drawable: GradientDrawable, colors: IntArray,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
        topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float
    ): GradientDrawable = drawable.apply {
        // this. is needed because the parameters shadow the drawable's properties.
        this.orientation = orientation
        // A gradient needs two colours, so a single one is doubled into a flat fill: [c] becomes
        // [c, c].
        this.colors = if (colors.size == 1) intArrayOf(colors[0], colors[0]) else colors
        // Radii go as x,y pairs clockwise from top-left: topLeft 8 and the rest 0 give [8, 8, 0,
        // 0, 0, 0, 0, 0].
        cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
    }

    /**
     * Two-colour form; applyGradient, applyTwoColorGradient, getShaper, gradientDrawable and
     * buildGradient forward here unchanged.
     */
    @JvmStatic
    fun setGradient(
        drawable: GradientDrawable, startColor: Int, endColor: Int, orientation: GradientDrawable.Orientation,
        topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float
    ): GradientDrawable = setGradient(drawable, intArrayOf(startColor, endColor), orientation, topLeft, topRight, bottomRight, bottomLeft)

    @JvmStatic
    fun applyGradient(
        drawable: GradientDrawable, startColor: Int, endColor: Int, orientation: GradientDrawable.Orientation,
        topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float
    ): GradientDrawable = setGradient(drawable, startColor, endColor, orientation, topLeft, topRight, bottomRight, bottomLeft)

    /** As setGradient, with colours given as ints or colour strings (unreadable ones are skipped). */
    @JvmStatic
    fun applyGradient(
        drawable: GradientDrawable, colors: List<Any?>, orientation: GradientDrawable.Orientation,
        topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float
    ): GradientDrawable {
        // Other types and unreadable strings drop out: an Int colour, "#FFFFFF" and null give two
        // colours.
        val ints = colors.mapNotNull {
            when (it) {
                is Int -> it
                is String -> it.runCatching { Color.parseColor(trim()) }.getOrNull()
                else -> null
            }
        }.ifEmpty { listOf(Color.TRANSPARENT) }
        // A list with nothing readable becomes transparent, then doubles into a flat fill.
        return setGradient(drawable, ints.toIntArray(), orientation, topLeft, topRight, bottomRight, bottomLeft)
    }

    /**
     * Same as applyGradient with a colour list.
     */
    @JvmStatic
    fun createGradientDrawable(
        drawable: GradientDrawable, colors: List<Any?>, orientation: GradientDrawable.Orientation,
        topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float
    ): GradientDrawable = applyGradient(drawable, colors, orientation, topLeft, topRight, bottomRight, bottomLeft)

    @JvmStatic
    fun applyTwoColorGradient(
        drawable: GradientDrawable, startColor: Int, endColor: Int, orientation: GradientDrawable.Orientation,
        topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float
    ): GradientDrawable = setGradient(drawable, startColor, endColor, orientation, topLeft, topRight, bottomRight, bottomLeft)

    @JvmStatic
    fun getShaper(
        drawable: GradientDrawable, startColor: Int, endColor: Int, orientation: GradientDrawable.Orientation,
        topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float
    ): GradientDrawable = setGradient(drawable, startColor, endColor, orientation, topLeft, topRight, bottomRight, bottomLeft)

    @JvmStatic
    fun gradientDrawable(
        drawable: GradientDrawable, startColor: Int, endColor: Int, orientation: GradientDrawable.Orientation,
        topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float
    ): GradientDrawable = setGradient(drawable, startColor, endColor, orientation, topLeft, topRight, bottomRight, bottomLeft)

    /** With two radii only the top corners are rounded. */
    @JvmStatic
    @JvmOverloads
    fun buildGradient(
        drawable: GradientDrawable, startColor: Int, endColor: Int, orientation: GradientDrawable.Orientation,
        topLeft: Float, topRight: Float, bottomRight: Float = 0f, bottomLeft: Float = 0f
    ): GradientDrawable = setGradient(drawable, startColor, endColor, orientation, topLeft, topRight, bottomRight, bottomLeft)
}

/** The colour the string names, or the default when it names none. */
fun String?.parseColor(default: Int = 0): Int =
    this?.runCatching { Color.parseColor(trim()) }?.getOrNull() ?: default

/** A dimension in pixels. */
fun getDimension(resId: Int): Int = ResourceUtils.getDimensionPixelSize(resId)

/**
 * Same as ResourceUtils.bindText; null text clears the view.
 */
fun TextView.bindText(text: CharSequence?) = ResourceUtils.bindText(this, text)

/** Broadcasts the action inside the app. */
fun sendBroadcast(action: String) = BroadcastHelper.sendBroadcast(action)
