/*
 * Supplies the progress bar background on each call by reading the view's current progressBgRes
 * and loading it through ContextCompat, throwing if that returns null.
 */
package com.didi.sdk.business.core.home.component.widgets.growth_system

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

internal class GrowthSystemProgressBarViewProgressBgClosure2(
    private val context: Context,
    private val view: GrowthSystemProgressBarView
) : () -> Drawable {
    override fun invoke(): Drawable {
        val drawableId = view.progressBgRes
        return ContextCompat.getDrawable(context, drawableId)!!
    }
}
