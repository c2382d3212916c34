package com.didi.sdk.business.core.hotmap.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.didi.sdk.business.core.hotmap.R
import com.didi.sdk.business.core.hotmap.mode.RecommendTag
import com.didi.sdk.foundation.tools.ResourceUtils

/** One tag of a recommendation card: its text on a rounded background in the tag's colours. */
@SuppressLint("ViewConstructor")
class HotMapV2CardItemTagView(tag: RecommendTag, context: Context) : AppCompatTextView(context) {
    init {
        // Padding and corner radius are in dp, converted with the screen density; at density 3,
        // the 4 dp side padding is 12 px and the 2 dp radius 6 px.
        val dp = resources.displayMetrics.density
        text = tag.text
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        maxLines = 1
        setPadding((4 * dp).toInt(), (1 * dp).toInt(), (4 * dp).toInt(), (1 * dp).toInt())
        setTextColor(ResourceUtils.parseColor(tag.textColor, R.color.color_666666))
        val bg = ResourceUtils.parseColor(tag.bgColor, R.color.color_666666_alpha_8)
        background = GradientDrawable().apply { setColor(bg); cornerRadius = 2 * dp }
    }
}
