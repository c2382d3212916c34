package com.sdk.address.util

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import com.sdk.address.R
import java.util.concurrent.CopyOnWriteArrayList

/**
 * NestScrollView visibility tracking tool class
 * Description:
 *      Encapsulating listeners: OnGlobalLayoutListener, OnScrollChangeListener
 *      In order to avoid repeated exposure to the same control, an exposed flag is stored as a tag on the control
 */
class NestScrollViewExposeHelper : ViewTreeObserver.OnGlobalLayoutListener,
    NestedScrollView.OnScrollChangeListener {
    /**
     * CopyOnWriteArrayList lets listeners register or unregister during a layout or scroll pass
     * without breaking the loop below.
     */
    private val mListenerList // A collection of listener exposed items
            : CopyOnWriteArrayList<OnExposeListener> =
        CopyOnWriteArrayList()

    /**
     * Scroll listener
     *
     * @param nestedScrollView
     */
    fun setScrollListener(nestedScrollView: NestedScrollView) {
        // This replaces any scroll listener already set on the view, because NestedScrollView
        // holds only one.
        nestedScrollView.setOnScrollChangeListener(this)
    }

    /**
     * Global layout listener
     *
     * @param nestedScrollView
     */
    fun setGlobalLayoutListener(nestedScrollView: NestedScrollView) {
        val vto = nestedScrollView.viewTreeObserver
        // Layout passes also trigger checks, so views shown without any scrolling still count as
        // exposed.
        vto.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        notifyListenerIfNeed()
    }

    override fun onScrollChange(
        v: NestedScrollView?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        notifyListenerIfNeed()
    }

    private fun notifyListenerIfNeed() {
        // Notify each attached view once when it becomes fully visible
        for (listener in mListenerList) {
            val view = listener.view
            // Detached views are skipped and keep their flag unchanged.
            if (!view.isAttachedToWindow) {
                continue
            }
            if (isInScreen(view)) { // visible
                if (view.getTag(R.id.expose_tag) != true) { // Unexposed
                    listener.onExposed()
                    view.setTag(R.id.expose_tag, true) // Mark exposed
                }
            } else { // Invisible, reset flag bits
                // Resetting the flag lets a view that scrolls off and back in be reported again.
                view.setTag(R.id.expose_tag, false)
            }
        }
    }

    private fun isInScreen(view: View): Boolean {
        val localVisibleRect = Rect()
        view.getLocalVisibleRect(localVisibleRect)
        // Fully exposed: Top=0, bottom=view.getHeight()
        return (localVisibleRect.top == 0 && localVisibleRect.bottom == view.height)
    }

    fun registListener(listener: OnExposeListener) {
        val tagListener = mListenerList.contains(
            listener
        )
        // contains() prevents double registration; a new listener starts unexposed even if its
        // view was tagged before.
        if (!tagListener) {
            mListenerList.add(listener)
            listener.view.setTag(R.id.expose_tag, false)
        }
    }

    fun unregistListener(listener: OnExposeListener) {
        mListenerList.remove(listener)
    }

    interface OnExposeListener {
        fun onExposed()
        val view: View
    }
}
