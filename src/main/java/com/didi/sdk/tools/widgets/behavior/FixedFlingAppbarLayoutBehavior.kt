package com.didi.sdk.tools.widgets.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout

/**
 * An app bar behaviour that ends the list's fling once the bar is fully collapsed or expanded, so
 * the fling left over does not shake the bar.
 */
class FixedFlingAppbarLayoutBehavior @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    AppBarLayout.Behavior(context, attrs) {

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int
    ) {
        // Super first, so the offset checked below includes this step's scroll.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        // NON_TOUCH is the fling after the finger lifts. Offset 0 is fully expanded and
        // -totalScrollRange fully collapsed: with a range of 300, the fling stops at 0 or -300.
        if (type == ViewCompat.TYPE_NON_TOUCH && (topAndBottomOffset == 0 || topAndBottomOffset == -child.totalScrollRange)) {
            ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH)
        }
    }
}
