package com.sdk.address.address.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * A list row whose content (its last child) can be swiped left, when expandable, to uncover the
 * view behind it (its first child, e.g. a delete button); a tap that is no swipe goes to the drag
 * click listener.
 */
class SweepView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Movement within this slop is still a tap, not a swipe.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var expandable = false
    private var dragClickListener: OnClickListener? = null
    private var downX = 0f
    private var startTranslation = 0f
    private var dragging = false

    fun setExpandable(expandable: Boolean) {
        this.expandable = expandable
        // Turning expansion off also closes a row left open.
        if (!expandable) content()?.translationX = 0f
    }

    fun setDragClickListener(listener: OnClickListener?) {
        dragClickListener = listener
    }

    /**
     * The content is drawn on top, so it is the last child. The first child lies behind it.
     */
    private fun content(): View? = if (childCount > 0) getChildAt(childCount - 1) else null

    /**
     * Zero with a single child, so the content cannot move.
     */
    private fun revealWidth(): Float = if (childCount > 1) getChildAt(0).width.toFloat() else 0f

    /** Children (the uncovered button) keep their taps; a swipe is taken over. */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> start(ev)
            MotionEvent.ACTION_MOVE -> if (expandable && Math.abs(ev.x - downX) > touchSlop) dragging = true
        }
        // Once a swipe starts, the rest of the gesture comes to onTouchEvent instead of the
        // children.
        return dragging
    }

    private fun start(ev: MotionEvent) {
        downX = ev.x
        // Drags continue from where the row was left, open or closed.
        startTranslation = content()?.translationX ?: 0f
        dragging = false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val content = content() ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> start(event)
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                // A non-expandable row never drags, so its tap still reaches the listener.
                if (!dragging && Math.abs(dx) > touchSlop) dragging = expandable
                // Kept between fully open and closed. With a reveal width of 120 px the
                // translation stays in -120..0.
                if (dragging) content.translationX = (startTranslation + dx).coerceIn(-revealWidth(), 0f)
            }
            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    // Snaps to whichever end is nearer. With width 120, a release at -70 opens to
                    // -120 and at -50 closes to 0.
                    content.translationX = if (content.translationX < -revealWidth() / 2) -revealWidth() else 0f
                } else if (content.translationX != 0f) {
                    // A tap on an open row only closes it and does not count as a click.
                    content.translationX = 0f
                } else {
                    dragClickListener?.onClick(this)
                }
            }
            // A cancelled tap puts the row back where the gesture started. A cancelled drag keeps
            // its place.
            MotionEvent.ACTION_CANCEL -> if (!dragging) content.translationX = startTranslation
        }
        return true
    }
}
