/*
 * Renders a list of RightsTagList entries as pill-shaped tags in a RecyclerView, each with
 * optional highlighted text, a gradient background, an optional network icon and an optional
 * progress fill. onBindViewHolder sets text, color, background and icon directly. For a positive
 * progress it defers the fill to a one-shot global layout listener, because the fill width depends
 * on the measured background width. calculateAndSetProgressWidth then either repaints the whole
 * background in the progress color or sizes the fill view to a fraction of the background.
 */
package com.didi.sdk.business.core.home.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.didi.sdk.business.core.home.R
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.utils.ktx.colorStringOf
import com.didi.sdk.tools.widgets.NetImageView
import com.didi.sdk.tools.widgets.tag.RightsTagList

import java.util.ArrayList

/**
 * @describe 通用滚动标签adapter
 */
class UniversalSlidingTagAdapter(
  private val context: Context,
  private val tags: ArrayList<RightsTagList>
) : RecyclerView.Adapter<UniversalSlidingTagAdapter.GrowthSystemTagHolder>() {

    /**
     * Looks up each child view once per inflated item, so binding a recycled holder does no
     * further findViewById calls.
     */
    class GrowthSystemTagHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tagBg: ConstraintLayout = itemView.findViewById(R.id.hh_tag_bg)
        val tagProgressCard: CardView = itemView.findViewById(R.id.hh_tag_progress_card)
        val tagProgress: ImageView = itemView.findViewById(R.id.hh_tag_progress)
        val tagProgressImg: ImageView = itemView.findViewById(R.id.hh_tag_progress_img)
        val tagImg: NetImageView = itemView.findViewById(R.id.hh_tag_img)
        val tagText: TextView = itemView.findViewById(R.id.hh_tag_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GrowthSystemTagHolder {
        val layoutInflater = LayoutInflater.from(context)
        val childView = layoutInflater.inflate(R.layout.hh_universal_sliding_tag_item, parent, false)
        return GrowthSystemTagHolder(childView)
    }

    override fun getItemCount(): Int = tags.size

    override fun onBindViewHolder(holder: GrowthSystemTagHolder, position: Int) {
        val tag = tags[position]
        // Set back to visible on every bind, so a recycled holder never stays hidden.
        holder.itemView.visibility = View.VISIBLE

        // Null or empty text clears the label, since a recycled holder keeps its
        // old value.
        holder.tagText.text = ""
        tag.text?.takeIf { it.isNotEmpty() }?.let {
            holder.tagText.text = StringUtils.highlight(tag.text)
        }

        holder.tagText.setTextColor(ResourceUtils.parseColor(tag.textColor, R.color.color_FF5852))


        // A null color list falls back to a one-color array. The radius is in dp and converted to
        // pixels, e.g. 10 at density 3 gives 30px on all four corners.
        val colors = tag.optBackgroundColors() ?: arrayOf(colorStringOf(R.color.color_F8EAEA, context))
        val radius = tag.radius.toFloat() * context.resources.displayMetrics.density
        val tagBgDrawable = ResourceUtils.applyGradient(GradientDrawable(), colors.toList(), GradientDrawable.Orientation.LEFT_RIGHT, radius, radius, radius, radius)
        holder.tagBg.background = tagBgDrawable


        if (StringUtils.isEmpty(tag.icon)) {
            holder.tagImg.visibility = View.GONE
        } else {
            holder.tagImg.visibility = View.VISIBLE
            holder.tagImg.loadImage(tag.icon)
        }


        // Zero or negative progress hides the fill card; otherwise the fill is sized later from
        // the laid-out width.
        if (tag.progress > 0) {
            holder.tagProgressCard.visibility = View.VISIBLE
            // the background width is only known after layout
            val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed before computing so the listener runs only once. Without this it
                    // would recompute on every later layout pass of the same view.
                    holder.tagBg.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    calculateAndSetProgressWidth(holder, tag.progress.toFloat() , tag.progressColor)
                }
            }
            // Adding a listener to an observer that is no longer alive throws
            // IllegalStateException, so the progress is then skipped for this bind.
            if (holder.tagBg.viewTreeObserver.isAlive) {
                holder.tagBg.viewTreeObserver.addOnGlobalLayoutListener(listener)
            }
        } else {
            holder.tagProgressCard.visibility = View.GONE
        }
    }

    private fun calculateAndSetProgressWidth(holder: GrowthSystemTagHolder, progress: Float, progressColorValue: String?) {
        val bgWidth = holder.tagBg.width

        // A width of zero or less means the background has no usable size yet. The method returns,
        // leaving the fill as it was.
        if (bgWidth <= 0) {
            Log.e("ProgressError", "大布局宽度无效：$bgWidth")
            return
        }
        val progressImgWidth = holder.tagProgressImg.width
        val progressColor = ResourceUtils.parseColor(progressColorValue, R.color.color_EAFF5852)
        // A progress of 1 or more hides the partial fill and replaces the bind-time gradient with
        // a solid progress color, using fixed 12.5dp corners.
        if (progress >= 1f) {
            holder.tagProgressCard.visibility = View.GONE
            val tagBgDrawable = ResourceUtils.applyTwoColorGradient(
                GradientDrawable(),
                progressColor,
                progressColor,
                GradientDrawable.Orientation.LEFT_RIGHT,
                ResourceUtils.getDimension(R.dimen._12_5_dp),
                ResourceUtils.getDimension(R.dimen._12_5_dp),
                ResourceUtils.getDimension(R.dimen._12_5_dp),
                ResourceUtils.getDimension(R.dimen._12_5_dp)
            )
            holder.tagBg.background = tagBgDrawable
        } else {

            // The progress image's width is left out of the fillable span. E.g. bgWidth 300, image
            // 40 and progress 0.5 give 0.5 × 260 = 130px.
            val maxMeasurableWidth = (bgWidth - progressImgWidth).toFloat()
            val progressWidth = (progress * maxMeasurableWidth).coerceIn(0f, maxMeasurableWidth).toInt()
            val layoutParams = holder.tagProgress.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = progressWidth
            holder.tagProgress.layoutParams = layoutParams

            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.setColor(progressColor)
            val radius = ResourceUtils.getDimension(R.dimen._12_5_dp)
            // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left. Only
            // the left corners are rounded, so the fill's right edge stays square.
            drawable.cornerRadii = floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius)
            holder.tagProgress.background = drawable
            // Tints the progress image with the same color as the fill, so both read as one bar.
            holder.tagProgressImg.setColorFilter(progressColor)
        }
    }

}
