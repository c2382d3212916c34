/*
 * Builds one order's card from its TripEndOrderInfo in init, and sets the ban button's look in
 * refreshView. A tap on the customer row opens customerLink as an H5 page when it is set. A tap on
 * the ban button tracks a click with the page type and travel id from setOmegaParams, then posts
 * dBanPassenger with the order id and hands the answer to BanPassengerCallback. setOmegaParams
 * must be called before a tap for its values to be tracked.
 */
package com.peltelin.driver.order_serving.tripend.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.api.H5Navigator
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.foundation.net.NetEngine
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.tripend.pojo.TripEndOrderInfo

/**
 * The card of one order on the trip end page: the passenger and fee, the ban button while the
 * passenger is not banned, and the customer service link.
 */
class TripEndOrderCardItemView(val tripEndOrderInfo: TripEndOrderInfo, context: Context) : LinearLayout(context) {

    /**
     * The owner sets this after construction; while it is null, a tap on the customer row does
     * nothing.
     */
    var customerLink: String? = null
    private var omegaPageType: String? = null
    private var travelId: String? = null
    private val banView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.hh_trip_end_order_card_item, this, true)
        findViewById<TextView>(R.id.trip_end_order_passenger).text = tripEndOrderInfo.passengerName
        findViewById<TextView>(R.id.trip_end_order_fee).text = tripEndOrderInfo.feeText
        findViewById<View>(R.id.trip_end_order_customer).setOnClickListener {
            customerLink?.let { H5Navigator.getInstance().open(context, it) }
        }
        banView = findViewById(R.id.trip_end_order_ban)
        banView.setOnClickListener { banPassenger() }
        // refreshView reads banInfo on every call, so calling it again after hasBaned changes
        // updates the button.
        refreshView()
    }

    fun setOmegaParams(pageType: String, travelId: String?) {
        omegaPageType = pageType
        this.travelId = travelId
    }

    fun refreshView() {
        val ban = tripEndOrderInfo.banInfo
        // Without banInfo the button is hidden. hasBaned 1 disables it and shows hasBanedText; any
        // other value enables it with banText. For example, hasBaned 0 gives an enabled button
        // that reads banText.
        banView.visibility = if (ban == null) View.GONE else View.VISIBLE
        banView.isEnabled = ban?.hasBaned != 1
        banView.text = if (ban?.hasBaned == 1) ban.hasBanedText else ban?.banText
    }

    private fun banPassenger() {
        // The click is tracked before the request is sent, so it is counted whatever the request's
        // outcome.
        OmegaTracker.getInstance().trackEvent("hh_trip_end_ban_ck",
            mapOf("page_type" to omegaPageType, "travel_id" to travelId, "oid" to tripEndOrderInfo.orderId))
        NetEngine.getInstance().send(
            NetRequest.Builder()
                .url(BusinessEnv.getInstance().getHost())
                .path("dBanPassenger")
                .type(NetRequestType.POST)
                .thread(ThreadType.MAIN)
                .param("oid", tripEndOrderInfo.orderId)
                .build(), BanPassengerCallback(this)
        )
    }
}
