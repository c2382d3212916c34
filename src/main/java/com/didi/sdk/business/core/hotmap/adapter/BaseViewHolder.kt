/*
 * Fills LinearLayout containers inside hot-map card rows with extra-info rows, recommend tags and
 * recommend labels, and shows a tooltip bubble for an info icon. addExtInfo and addRecommendLabel
 * clear the parent and rebuild it at once. addRecommendTag defers its work to a one-shot global
 * layout listener, so the parent has a real width before it decides how many tags fit. Subclasses
 * call these protected helpers while binding an item, and showBubble is reached through the icon
 * click that addExtInfo sets up.
 */
package com.didi.sdk.business.core.hotmap.adapter

import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.core.hotmap.R
import com.didi.sdk.business.core.hotmap.mode.ExtraInfo
import com.didi.sdk.business.core.hotmap.mode.KFPanelInfo
import com.didi.sdk.business.core.hotmap.mode.RecommendLabel
import com.didi.sdk.business.core.hotmap.mode.RecommendTag
import com.didi.sdk.business.core.hotmap.widgets.HotMapV2CardItemTagView
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.GuidePop
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView

abstract class BaseViewHolder(itemView: View) :
    AbsViewHolder<KFPanelInfo.IMultiItemType>(itemView) {

    /**
     * Keeps the target layout, the tags and the holder, so the tag row can be built after the
     * layout has been measured.
     */
    private class TagLayoutListener(
        private val layout: LinearLayout,
        private val tags: List<RecommendTag>,
        private val viewHolder: BaseViewHolder
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removing itself first makes this run once; otherwise later layout passes, including
            // the one caused by adding tags below, would rebuild the row again.
            layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // Clearing happens here rather than in addRecommendTag, so the old tags stay on screen
            // until the new row is built.
            layout.removeAllViews()
            var remainWidth = layout.width

            val lastIndex = tags.size - 1
            // Converts a 6dp gap to whole pixels; at density 3 that is 18px.
            val margin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                6F,
                viewHolder.itemView.context.resources.displayMetrics
            ).toInt()
            // Only tags that still fit into the remaining width are added
            tags.forEachIndexed { i, t ->
                val tagView = HotMapV2CardItemTagView(t, viewHolder.itemView.context)
                val lp = MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The last tag gets no right margin, so no trailing gap is counted against the
                // width.
                if (i != lastIndex) {
                    lp.rightMargin = margin
                }
                tagView.layoutParams = lp
                // UNSPECIFIED specs give the tag's natural width, regardless of its parent.
                tagView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val needWidth = tagView.measuredWidth + lp.rightMargin
                // The loop never stops early, so a later narrow tag can still fill a gap. With
                // width 300 and needs of 120, 120, 100 and 50, it adds the first two, skips 100
                // because only 60 is left, then adds 50.
                if (needWidth <= remainWidth) {
                    layout.addView(tagView)
                    layout.visibility = View.VISIBLE
                    remainWidth -= needWidth
                }
            }

        }
    }

    protected fun addExtInfo(
        parent: LinearLayout, extInfoList: List<ExtraInfo>?
    ) {
        // Clearing first stops rows from piling up when a recycled holder is bound again.
        parent.removeAllViews()
        if (extInfoList.isNullOrEmpty()) {
            parent.visibility = View.GONE
        } else {
            parent.visibility = View.VISIBLE
            extInfoList.forEachIndexed { i, it ->
                val view = LayoutInflater.from(itemView.context)
                    .inflate(
                        R.layout.hh_hotmapv2_main_card_item_feature_tag, parent, false
                    )
                val tvText = view.findViewById<KfTextView>(R.id.tv_feature_text)
                val tvHighlight = view.findViewById<KfTextView>(R.id.tv_feature_highlight_text)
                val iv = view.findViewById<NetImageView>(R.id.iv_icon)
                tvText.text = it.text
                // The suffix is appended only when there is highlight text, so "12" plus "km"
                // gives "12km". color_666666 is passed as the fallback color.
                if (!StringUtils.isEmpty(it.highlightText)) {
                    var highlight = it.highlightText
                    if (!StringUtils.isEmpty(it.highlightSuffix)) {
                        highlight += it.highlightSuffix
                    }
                    tvHighlight.text = highlight
                    tvHighlight.setTextColor(
                        ResourceUtils.parseColor(
                            it.highlightColor, R.color.color_666666
                        )
                    )
                }
                // The icon is loaded and made clickable only when there is bubble text to show.
                if (!it.bubbleText.isNullOrEmpty()) {
                    iv.visibility = View.VISIBLE
                    iv.load(it.iconUrl)
                    iv.setOnClickListener { _ ->
                        showBubble(it.bubbleText, iv)
                    }
                } else {
                    iv.visibility = View.GONE
                }

                val lp = view.layoutParams as? MarginLayoutParams

                // Each row after the first gets a 4dp top margin; the first row sits flush.
                if (i > 0 && lp != null) {
                    lp.topMargin = ResourceUtils.getDimen(R.dimen._4_dp)
                }

                parent.addView(view, lp)
            }

        }

    }

    protected fun addRecommendTag(
        parent: LinearLayout, tagsList: List<RecommendTag>?
    ) {
        // An empty or null list only hides the parent and keeps its old children.
        if (tagsList.isNullOrEmpty()) {
            parent.visibility = View.GONE
        } else {
            parent.visibility = View.VISIBLE
            val viewTreeObserver = parent.viewTreeObserver
            val listener = TagLayoutListener(parent, tagsList, this)
            // Each call registers a new listener, which builds the tags on the next layout pass.
            viewTreeObserver.addOnGlobalLayoutListener(listener)
        }
    }

    protected fun addRecommendLabel(
        parent: LinearLayout, recommendLabels: List<RecommendLabel>?
    ) {
        parent.removeAllViews()
        if (recommendLabels.isNullOrEmpty()) {
            parent.visibility = View.GONE
        } else {
            parent.visibility = View.VISIBLE
            // Only indexes 0 to 2 are inflated, so at most three labels are shown.
            recommendLabels.forEachIndexed { i, v ->
                if (i <= 2) {
                    val view = LayoutInflater.from(itemView.context).inflate(
                        R.layout.hh_hotmapv2_item_label_layout,
                        parent,
                        false
                    ) as TextView
                    view.text = v.text
                    view.setTextColor(
                        ResourceUtils.parseColor(
                            v.textColor, R.color.color_666666
                        )
                    )
                    // Create and Add Background
                    val color = ResourceUtils.parseColor(
                        v.bgColor, R.color.color_666666_alpha_8
                    )
                    val radius =
                        ResourceUtils.getDimen(R.dimen._10_dp).toFloat()
                    // Both gradient ends use the same color, which gives a solid fill with 10dp
                    // corners.
                    view.background = ResourceUtils.buildGradient(
                        GradientDrawable(),
                        color, color, GradientDrawable.Orientation.LEFT_RIGHT,
                        radius, radius, radius, radius
                    )
                    val lp = view.layoutParams as? MarginLayoutParams
                    // A 6dp left margin separates each label from the one before it; the first
                    // label has none.
                    if (i > 0) {
                        if (lp != null) {
                            lp.leftMargin =
                                ResourceUtils.getDimen(R.dimen._6_dp)
                        }
                        view.layoutParams = lp
                    }
                    parent.addView(view)
                }
            }
        }
    }

    protected fun showBubble(bubbleText: String?, anchorView: View) {
        // With no text, no bubble is shown.
        if (StringUtils.isEmpty(bubbleText)) {
            return
        }
        val location = IntArray(2)
        // The anchor's screen x is passed to show, and the vertical offset comes from the __6_dp
        // dimension.
        anchorView.getLocationOnScreen(location)
        GuidePop.Builder().setText(bubbleText)
            .setOutsideTouchable(true).setMaxWidth(ResourceUtils.getDimen(R.dimen._198_dp))
            .setShowArrow(true).setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).setOffset(0)
            .build(anchorView.context).show(anchorView, 0, ResourceUtils.getDimen(R.dimen.__6_dp), location[0])
    }
}
