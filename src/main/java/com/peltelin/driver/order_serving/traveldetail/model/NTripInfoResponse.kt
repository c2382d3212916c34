package com.peltelin.driver.order_serving.traveldetail.model

import com.didi.sdk.business.api.IMServiceProvider
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName
import com.peltelin.driver.order_serving.serving.model.NOrderInfo

/** A trip (an order, or a carpool travel with its orders) as the travel detail page shows it. */
class NTripInfoResponse : BaseNetResponse() {
    val travel_list: TravelList? = null

    class TravelList {
        /**
         * The key name is the field name, as for travel_list.
         */
        val order_list: List<OrderInfo>? = null

        /** The tip over the page. */
        val tips: Tips? = null
    }

    /** One order of the trip: the serving order with what this page shows of it. */
    class OrderInfo : NOrderInfo(), IMServiceProvider.InvokeImParamsI {
        /** The stopover point still to reach, if any. */
        @SerializedName("stopover_addr")
        val stopoverAddress: String? = null

        @SerializedName("passenger_id")
        val passengerId: String? = null

        /** How the order's contact button shows. */
        @SerializedName("im_control_info")
        val imControlInfo: IMServiceProvider.ContactBtnControlInfo? = null

        /**
         * The chat is keyed by this order and passenger; either may be null.
         */
        override fun getImOrderId() = orderId

        override fun getImPeerUid() = passengerId
    }

    class Tips {
        @SerializedName("text")
        val tipsText: String? = null

        @SerializedName("icon")
        val tipsIcon: String? = null

        @SerializedName("bg_color")
        val backgroundColor: String? = null

        @SerializedName("font_color")
        val fontColor: String? = null
    }
}
