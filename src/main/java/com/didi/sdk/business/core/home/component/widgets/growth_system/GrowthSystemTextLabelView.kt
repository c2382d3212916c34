/*
 * Lays out one text label per growth level in a horizontal row, each label taking an equal share
 * of the width. setStageLabels builds the row from the level list and the current stage index.
 * Labels at or before that index get the darker color and later ones the lighter color, so stage 1
 * of four colors labels 0 and 1 dark and labels 2 and 3 light.
 */
package com.didi.sdk.business.core.home.component.widgets.growth_system

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.didi.sdk.business.core.home.model.HomeDIndexResponse

class GrowthSystemTextLabelView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private val activeTextColor = Color.parseColor("#683920")
    private val inactiveTextColor = Color.parseColor("#967665")

    init {
        orientation = HORIZONTAL
    }

    fun setStageLabels(labels: List<HomeDIndexResponse.Data.GrowthCenter.GrowthLevelInfo.GrowthLevelProgress.GrowthLevel>, currentStage: Int) {
        // Clearing first keeps repeated calls from stacking a second set of labels after the
        // first.
        removeAllViews()
        for (i in labels.indices) {
            val label = labels[i].levelName
            addView(createLabelView(label, i, currentStage))
        }
    }

    private fun createLabelView(text: String, position: Int, currentStage: Int): TextView {
        val textView = TextView(context)
        // A zero width with weight 1 splits the row evenly, so four levels each get a quarter of
        // it, and long names are cut with an ellipsis instead of widening their slot.
        val params = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        textView.layoutParams = params
        textView.gravity = Gravity.CENTER
        textView.maxLines = 1
        textView.maxEms = 5
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.isSingleLine = true
        textView.textSize = 12f
        textView.setText(text)
        // 已到达的阶段用深色，未到达的阶段用浅色
        val textColor =
            if (position <= currentStage) {
                activeTextColor
            } else {
                inactiveTextColor
            }
        textView.setTextColor(textColor)
        return textView
    }
}
