/*
 * Inflates a total-fee layout and reveals the price, its description and the unit view when a
 * non-blank price is given.
 */
package com.kf.universal.pay.onecar.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.kf.universal.pay.onecar.R

class UniversalTotalFeeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.universal_total_fee_third, this, true)
    }

    /**
     * Both blocks test totalPrice, so a blank price touches no view. For example, setData("12.5",
     * null) shows the price, the unit and an empty description.
     */
    fun setData(totalPrice: String?, feeDesc: String?) {
        if (!totalPrice.isNullOrBlank()) {
            val totalFeeView = findViewById<TextView>(R.id.tv_total_fee_third)
            totalFeeView.text = totalPrice
            totalFeeView.visibility = View.VISIBLE
        }

        if (!totalPrice.isNullOrBlank()) {
            val feeDescView = findViewById<TextView>(R.id.tv_total_fee_third_desc)
            // A null feeDesc still makes this view visible, with empty text.
            feeDescView.text = feeDesc
            feeDescView.visibility = View.VISIBLE
            val unitView = findViewById<TextView>(R.id.tv_total_fee_unit)
            unitView.visibility = View.VISIBLE
        }
    }
}
