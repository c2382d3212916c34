package com.didi.sdk.business.view.tools

import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Gives a button its background: the drawable [bgRes] with corners of [radiusDp] dp, and bold
 * text when [bold].
 */
fun View?.setBackgroundStyle(@DrawableRes bgRes: Int, bold: Boolean, radiusDp: Int) {
    // A null receiver does nothing.
    this ?: return
    // Mutated so that changing the corners doesn't reach other users of the same drawable.
    val bg = ContextCompat.getDrawable(context, bgRes)?.mutate()
    // Corners apply only to a GradientDrawable; any other drawable is used as it is.
    if (bg is GradientDrawable) {
        bg.cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp.toFloat(), resources.displayMetrics)
    }
    background = bg
    // On anything other than a TextView, bold has no effect.
    if (this is TextView) paint.isFakeBoldText = bold
}
