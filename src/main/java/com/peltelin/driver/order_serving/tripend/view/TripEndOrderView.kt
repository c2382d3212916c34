/*
 * Builds a vertical list of trip-end order cards inside an inflated layout. initTripEndOrderView
 * creates one TripEndOrderCardItemView per order, gives each the tracking page type, travel id and
 * customer link, and adds it to the inner container.
 */
package com.peltelin.driver.order_serving.tripend.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.tripend.pojo.TripEndOrderInfo
import com.peltelin.driver.util.ViewUtil

class TripEndOrderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inner container found in the inflated layout; cards are added here rather than directly to
     * this view.
     */
    private val rootView: LinearLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.hh_trip_end_order_view, this, true)
        rootView = findViewById(R.id.trip_end_order_layout)
    }

    /**
     * 展示行程结束状态下的订单信息
     */

    fun initTripEndOrderView(tripEndOrderInfos: List<TripEndOrderInfo>?, omegaPageType: String, customerLink: String?, travelId: String?) {
        // A null or empty list clears any cards already shown and returns.
        if (tripEndOrderInfos.isNullOrEmpty()) {
            rootView.removeAllViews()
            return
        }

        tripEndOrderInfos.forEach {
            val params = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            // Spaces consecutive cards 10dp apart.
            params.bottomMargin = ViewUtil.dp(10f)

            val tripEndOrderCardItemView = TripEndOrderCardItemView(it, context)
            tripEndOrderCardItemView.setOmegaParams(omegaPageType, travelId)
            tripEndOrderCardItemView.customerLink = customerLink
            rootView.addView(tripEndOrderCardItemView, params)
        }
    }
}
