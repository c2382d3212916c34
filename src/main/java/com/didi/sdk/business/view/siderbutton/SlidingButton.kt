package com.didi.sdk.business.view.siderbutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.didi.sdk.business.view.R

/** The slide-to-confirm button of the bottom slider, drawn from sliding_button_view. */
class SlidingButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    init {
        // Attached to this view, so the layout's root becomes its child.
        LayoutInflater.from(context).inflate(R.layout.sliding_button_view, this, true)
    }
}
