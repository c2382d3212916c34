package com.didi.sdk.tools.widgets.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/** An app bar behaviour that takes no touches of its own: the bar cannot be dragged. */
class NoInterceptBehavior @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    AppBarLayout.Behavior(context, attrs) {

    init {
        // This blocks drags that start on the bar itself. Nested scrolling from the list still
        // moves the bar.
        setDragCallback(object : DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout) = false
        })
    }

    /**
     * The bar takes no touches from its children.
     */
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent) = false
}
