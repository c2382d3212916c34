package com.didi.sdk.tools.utils.ktx

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/** The app's colour of the id (0 for an id of 0 or below). */
fun colorOf(@ColorRes id: Int): Int = id.color

/** The app's colour of the id, as the carpool cards call it. */
fun color(@ColorRes id: Int): Int = id.color

/** The app's colour of the id, as the carpool sign page calls it. */
fun resColor(@ColorRes id: Int): Int = id.color

/**
 * Resolved through appContext, so no activity theme applies.
 */
fun drawableOf(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(appContext, id)

/**
 * The spread passes the params on as separate format arguments, not as one array.
 */
fun stringOf(@StringRes id: Int, vararg params: Any?): String = getString(id, *params)

/** The dimension of the id in whole pixels. */
fun dimen(@DimenRes id: Int): Int = id.dimensionPixelSize

/** The colour of the id as a "#AARRGGBB" string (empty for an unknown id). */
fun colorStringOf(@ColorRes id: Int, context: android.content.Context): String = id.colorResToHexString(context)
