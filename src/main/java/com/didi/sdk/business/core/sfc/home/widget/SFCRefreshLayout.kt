package com.didi.sdk.business.core.sfc.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import kotlin.math.max

/**
 * Pull to refresh around a list: pulled down from the list's top past [triggerDistance] and let
 * go, it asks [onRefresh] and springs back in the rebound time.
 */
class SFCRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    var onRefresh: (() -> Unit)? = null
    private var reboundDuration = 300L
    private var downY = 0f
    private var pulling = false
    /**
     * 64 dp in pixels: 192 px at density 3.
     */
    private val triggerDistance = 64 * resources.displayMetrics.density

    /** The tag the layout keeps its state under, one for each list. */
    fun setUniqueTag(tag: String) {
        // Tag set without a key, replacing any plain tag on this view.
        setTag(tag)
    }

    fun setReboundDuration(duration: Int) {
        reboundDuration = duration.toLong()
    }

    private fun content(): View? = if (childCount > 0) getChildAt(0) else null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            // Takes over only a downward move while the content cannot scroll up; pulling then
            // holds until up or cancel.
            MotionEvent.ACTION_MOVE -> if (ev.y - downY > 0 && content()?.canScrollVertically(-1) == false) pulling = true
        }
        return pulling
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Half the finger's travel: a 200 px pull moves the content 100 px, and upward counts as
        // 0.
        val offset = max(0f, event.y - downY) / 2
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> content()?.translationY = offset
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                pulling = false
                content()?.animate()?.translationY(0f)?.setDuration(reboundDuration)?.start()
                // The threshold is on the halved offset, so the finger must travel twice
                // triggerDistance; a cancel never refreshes.
                if (event.actionMasked == MotionEvent.ACTION_UP && offset >= triggerDistance) onRefresh?.invoke()
            }
        }
        return true
    }
}
