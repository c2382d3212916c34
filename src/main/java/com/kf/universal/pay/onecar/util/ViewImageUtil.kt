/*
 * Loads images into ImageViews with Glide, styles text with StringUtils.highlight and reads colour
 * resources through ContextCompat. The functions keep no state between calls.
 */
package com.kf.universal.pay.onecar.util

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.didi.sdk.tools.utils.StringUtils

object ViewImageUtil {
    /**
     * Glide.with(context) ties the request to that context's lifecycle.
     */
    fun loadImage(context: Context, url: String?, view: ImageView) {
        Glide.with(context).load(url).into(view)
    }

    /**
     * The same resource shows while the image loads and again if the load fails.
     */
    fun loadImage(context: Context, url: String?, placeholder: Int, view: ImageView) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view)
    }

    /** The text with its parts in braces in the given colour. */
    fun setStyledText(goodsDesc: TextView, desc: String?, color: Int) {
        goodsDesc.text = StringUtils.highlight(desc, color)
    }

    /**
     * Resolves the colour resource against the given context's theme.
     */
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
