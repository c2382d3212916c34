/*
 * Shows one fee row with a description and a value, and hides the whole row when both are blank.
 * bindData sets the description's text style from the data, and when a link is present it makes
 * the description open that link in a web page and log a click event.
 */
package com.kf.universal.pay.onecar.view.kf

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.kf.universal.base.analytics.EventTracker
import com.kf.universal.base.web.WebActivityIntent
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.util.dpToPx
import com.kf.universal.pay.sdk.method.model.OneFeeViewData

class KfPaymentOneFeeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val rootView = LayoutInflater.from(context)
            .inflate(R.layout.kf_payment_onefee_view, this)
    private val feeDesc = rootView.findViewById<TextView>(R.id.fee_desc)
    private val feeValue = rootView.findViewById<TextView>(R.id.fee_value)

    fun bindData(feeData: OneFeeViewData) {
        // The row is hidden only when both fields are null or blank, so one non-blank field is
        // enough to show it.
        if (feeData.feeDesc.isNullOrBlank() && feeData.feeValue.isNullOrBlank()) {
            rootView.visibility = GONE
            return
        } else {
            // Set back to visible because a row hidden by an earlier bind can be rebound with new
            // data.
            rootView.visibility = VISIBLE
        }
        feeDesc.text = feeData.feeDesc
        feeValue.text = feeData.feeValue
        feeDesc.setTextStyle(feeData.style.styleRes)
        // Only a fee with a link is clickable and shows the "more" icon at its end
        val drawableEnd: Int
        if (!feeData.linkUrl.isNullOrBlank()) {
            feeDesc.compoundDrawablePadding = 4.dpToPx()
            feeDesc.setOnClickListener { doClick(feeData.feeDesc, feeData.linkUrl) }
            drawableEnd = R.drawable.ic_more_i_gray
        } else {
            // Clearing the listener keeps a rebound row from still opening an earlier link.
            feeDesc.setOnClickListener(null)
            drawableEnd = 0
        }
        // Passing 0 removes any end icon left from an earlier bind, and the end side follows
        // layout direction.
        feeDesc.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableEnd, 0)
    }

    private fun doClick(feeDesc: String?, linkUrl: String?) {
        WebActivityIntent.startWebActivity(context, linkUrl)
        EventTracker.trackEvent("kf_end_page_rulebt_ck", mapOf("txt" to feeDesc, "url" to linkUrl))
    }
}
