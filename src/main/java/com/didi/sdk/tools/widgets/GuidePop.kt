package com.didi.sdk.tools.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A guide bubble next to an anchor view: a text (or a given content view) on a dark rounded
 * bubble, with an arrow pointing at the anchor when shown below it.
 */
class GuidePop private constructor(context: Context, builder: Builder) {

    private val gravity = builder.gravity
    private val offset = builder.offset
    private val window: PopupWindow

    init {
        val density = context.resources.displayMetrics.density
        // A given content view wins over the text, and maxWidth applies only to the built text.
        val content = builder.content ?: TextView(context).apply {
            text = builder.text
            setTextColor(Color.WHITE)
            if (builder.maxWidth > 0) maxWidth = builder.maxWidth
        }
        if (builder.bubbleVisible) {
            // 8 dp of padding and a 6 dp radius, in pixels: at density 3 they are 24 px and 18 px.
            val pad = (8 * density).toInt()
            content.setPadding(pad, pad, pad, pad)
            content.background = GradientDrawable().apply {
                setColor(BUBBLE_COLOR)
                cornerRadius = 6 * density
            }
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            // The arrow sits above the content, so it points up at an anchor the bubble is shown
            // below.
            if (builder.arrowVisible) {
                addView(TextView(context).apply {
                    text = ARROW
                    setTextColor(BUBBLE_COLOR)
                })
            }
            (content.parent as? ViewGroup)?.removeView(content)
            // A view takes only one parent and addView throws otherwise, so a content view still
            // in another parent is detached first.
            addView(content)
        }
        window = PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            isOutsideTouchable = builder.outsideTouchable
            // Not focusable, so the page keeps focus and the back key while the bubble shows.
            isFocusable = false
            // Transparent, so only the bubble and the arrow show.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            elevation = if (builder.shadowVisible) 8 * density else 0f
        }
    }

    val isShowing: Boolean
        get() = window.isShowing

    /** Below the anchor, moved by [x], [y] (and by the offset); centred on it when the gravity asks. */
    fun show(anchor: View, x: Int, y: Int) {
        // The offset adds to y only.
        window.showAsDropDown(anchor, x + centreShift(anchor), y + offset)
    }

    /** At screen x [anchorX] + [x], [y] below the anchor's bottom; centred on the anchor when the gravity asks. */
    fun show(anchor: View, x: Int, y: Int, anchorX: Int) {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        // Screen coordinates: x starts from anchorX as given, not from the anchor's own x, and y
        // from the anchor's bottom edge.
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, anchorX + x + centreShift(anchor), location[1] + anchor.height + y + offset)
    }

    fun dismiss() {
        window.dismiss()
    }

    private fun centreShift(anchor: View): Int {
        // Only the horizontal part of the gravity is read; the default BOTTOM gives no shift.
        if (gravity and Gravity.HORIZONTAL_GRAVITY_MASK != Gravity.CENTER_HORIZONTAL) {
            return 0
        }
        val content = window.contentView
        // Measured unbounded, since the popup may not be laid out yet. Anchor 200 px wide, popup
        // 120 px wide: shift 40. A popup wider than its anchor gives a negative shift.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return (anchor.width - content.measuredWidth) / 2
    }

    class Builder {
        internal var content: View? = null
        internal var text: CharSequence? = null
        internal var arrowVisible = true
        internal var shadowVisible = false
        internal var bubbleVisible = true
        internal var outsideTouchable = false
        internal var maxWidth = 0
        internal var gravity = Gravity.BOTTOM
        internal var offset = 0

        /** The bubble's content view, in place of a text. */
        fun setAnchor(content: View?) = apply { this.content = content }
        fun setText(text: CharSequence?) = apply { this.text = text }
        fun setArrowVisible(visible: Boolean) = apply { arrowVisible = visible }
        fun setShowArrow(show: Boolean) = setArrowVisible(show)
        fun setShadowVisible(visible: Boolean) = apply { shadowVisible = visible }
        fun setBubbleVisible(visible: Boolean) = apply { bubbleVisible = visible }
        fun setOutsideTouchable(touchable: Boolean) = apply { outsideTouchable = touchable }
        fun setMaxWidth(width: Int) = apply { maxWidth = width }
        fun setGravity(gravity: Int) = apply { this.gravity = gravity }
        fun setOffset(offset: Int) = apply { this.offset = offset }
        fun build(context: Context) = GuidePop(context, this)
    }

    private companion object {
        const val ARROW = "▲"
        val BUBBLE_COLOR = Color.parseColor("#CC000000")
    }
}
