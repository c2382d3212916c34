/*
 * Tip bubble that inflates its layout and keeps the close icon so callers can attach a handler. It
 * also sets its own RelativeLayout params, aligned to the parent's right edge and offset by fixed
 * dp margins.
 */
package com.sdk.address.waypointV6.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import com.sdk.address.R
import com.sdk.address.util.DisplayUtil

class WayPointAddTipsViewV6 : RelativeLayout {
    lateinit var closeView: ImageView

    constructor(context: Context) : super(context) {
        initView()
    }

    private fun initView() {
        // Being clickable, the tip consumes touches instead of letting them fall through to views
        // beneath it.
        isClickable = true
        LayoutInflater.from(context).inflate(R.layout.way_point_tips_layout_view_v6, this)
        // The cast fails at inflation if the close id is not an ImageView in the layout.
        closeView = findViewById<View>(R.id.way_point_address_click_tips_close) as ImageView
        val topMargin = DisplayUtil.dp2px(context, 14f)
        val rightMargin = DisplayUtil.dp2px(context, 58f)
        val lp = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.addRule(ALIGN_PARENT_RIGHT)
        // The negative 14dp top margin pulls the tip upward past its normal position, while 58dp
        // holds it in from the right edge.
        lp.topMargin = -topMargin
        lp.rightMargin = rightMargin
        layoutParams = lp
    }
}
