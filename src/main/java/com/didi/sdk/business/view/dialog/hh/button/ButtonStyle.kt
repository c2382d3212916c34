/*
 * Extension functions that style a TextView as a highlighted button (highlight background, white
 * text) or a normal button (normal background, black text).
 */
package com.didi.sdk.business.view.dialog.hh.button

import android.graphics.Color
import android.widget.TextView
import com.didi.sdk.business.view.R
import com.didi.sdk.business.view.tools.setBackgroundStyle

fun TextView.setHighlight() {
    setBackgroundStyle(R.drawable.hh_shape_bg_btn_highlight, true, 3)
    setTextColor(Color.WHITE)
}

fun TextView.setNormal() {
    setBackgroundStyle(R.drawable.hh_shape_bg_btn_normal, true, 3)
    setTextColor(Color.BLACK)
}
