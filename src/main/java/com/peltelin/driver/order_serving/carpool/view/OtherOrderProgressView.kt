/*
 * Shows a passenger label and a highlighted progress line, or hides itself when there is no
 * progress text. The init block inflates the layout into this view and keeps the two text views.
 * After that, refreshOtherProgressView can be called at any time to update both.
 */
package com.peltelin.driver.order_serving.carpool.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.R

/**
 * description:(乘客角标进度view)
 */
class OtherOrderProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val passengerInfoTv: KfTextView// 乘客信息
    private val progressDescTv: KfTextView// 进度描述

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.hh_view_other_order_progress, this)
        passengerInfoTv = root.findViewById(R.id.other_progress_passenger_info_tv)
        progressDescTv = root.findViewById(R.id.other_progress_desc_tv)
    }

    fun refreshOtherProgressView(passengerNickName: String?, passengerCountDesc: String?, progressText: String?) {
        // Null or empty progress text hides the whole view and leaves the old texts in place.
        if (StringUtils.isEmpty(progressText)) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }
        // The nickname and count fill the two placeholders of the dot-divided format string, and a
        // null value is formatted as the text null.
        passengerInfoTv.text = context.resources.getString(R.string.hh_main_center_dot_divide_text, passengerNickName, passengerCountDesc)
        progressDescTv.text = StringUtils.highlight(progressText, Color.parseColor(ApiConfig.getInstance().getThemeColor()), true)
    }
}
