/*
 * Flow layout for tags. setTags replaces every child with one view per tag, bound by the adapter
 * or by bindDefault, and setting the adapter rebinds the current tags. onMeasure and onLayout walk
 * the visible children with the same wrap rule and the same spacing between tags and rows, so the
 * measured height matches where the children are placed.
 */
package com.didi.sdk.tools.widgets.tag

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Lays its tags out in rows, left to right, wrapping to a new row when one is full. Each tag is
 * a view made and bound by the [adapter]; without one, a text view showing the tag's text,
 * colours and corner radius.
 */
open class TagFlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /** Makes the view of a tag and binds a tag to it. */
    interface ITagFlowAdapter {
        fun onCreateView(parent: ViewGroup): View
        fun onBind(itemView: View, tag: ITag)
    }

    /**
     * 4dp converted to pixels. It is the gap between tags and between rows, and the default tag's
     * horizontal padding (half of it vertically).
     */
    private val spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics).toInt()
    private var tags: List<ITag> = emptyList()

    var adapter: ITagFlowAdapter? = null
        set(value) {
            field = value
            setTags(tags)
        }

    fun setTags(tags: List<ITag>?) {
        // Copied, so later changes to the caller's list do not reach this layout; null clears
        // every tag.
        this.tags = tags?.toList() ?: emptyList()
        removeAllViews()
        for (tag in this.tags) {
            val adapter = adapter
            val view = adapter?.onCreateView(this) ?: TextView(context)
            // Without an adapter, the view is the TextView made just above, so the cast holds.
            if (adapter != null) adapter.onBind(view, tag) else bindDefault(view as TextView, tag)
            addView(view)
        }
    }

    private fun bindDefault(view: TextView, tag: ITag) {
        view.text = tag.optText()
        view.setPadding(spacing, spacing / 2, spacing, spacing / 2)
        parse(tag.optTextColor())?.let { view.setTextColor(it) }
        val colors = tag.optBackgroundColors()?.mapNotNull { parse(it) }.orEmpty()
        if (colors.isNotEmpty()) {
            // Colours that fail to parse are dropped. A single colour is doubled because a
            // gradient needs two, so [#FF0000] becomes a flat red fill.
            view.background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                (if (colors.size == 1) colors + colors else colors).toIntArray()
            ).apply { cornerRadius = (tag.optTagRadius() ?: 0).toFloat() }
        }
    }

    /**
     * Null or unparseable text gives null, so the caller keeps the view's default colour.
     */
    private fun parse(color: String?): Int? = color?.let { runCatching { Color.parseColor(it.trim()) }.getOrNull() }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        // With no width limit, tags never wrap.
        val unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
        var x = 0
        var rowHeight = 0
        var height = 0
        var width = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // A tag that overflows starts a new row, except the first tag of a row, which stays
            // even when it is wider than maxWidth. With maxWidth 100, spacing 8 and widths 40, 40,
            // 30, x goes to 48 and then 96; since 96 + 30 > 100, the third tag wraps.
            if (x > 0 && !unbounded && x + child.measuredWidth > maxWidth) {
                height += rowHeight + spacing
                x = 0
                rowHeight = 0
            }
            x += child.measuredWidth + spacing
            // x carries a trailing gap, which is taken off here to get the row's real width.
            width = maxOf(width, x - spacing)
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        height += rowHeight
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // Uses the same wrap rule as onMeasure, but against the laid-out width, and x starts
            // at paddingLeft instead of 0.
            if (x > paddingLeft && x + child.measuredWidth > maxRight) {
                y += rowHeight + spacing
                x = paddingLeft
                rowHeight = 0
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth + spacing
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}
