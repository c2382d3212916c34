/*
 * Inflates hh_driver_sdk_titlebar_default_left into this layout when constructed.
 */
package com.didi.sdk.business.view.titlebar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.didi.sdk.business.view.R

/** The title bar's back button, drawn from hh_driver_sdk_titlebar_default_left. */
class DefaultTitleLeftView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    init {
        // attachToRoot true makes this RelativeLayout the parent, so the inflated views sit
        // directly inside it.
        LayoutInflater.from(context).inflate(R.layout.hh_driver_sdk_titlebar_default_left, this, true)
    }
}
