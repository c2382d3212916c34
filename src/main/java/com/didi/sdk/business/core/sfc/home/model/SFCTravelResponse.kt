/*
 * Gson models of the driver's travel list: each TravelItem pairs the travel's id, title and
 * subtitle with the ids of its orders.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** dGetTravelList: the driver's published travels with their orders. */
class SFCTravelResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("list")
        var list: List<TravelItem>? = null
    }

    class TravelItem {
        @SerializedName("travel_info")
        var info: TravelInfo? = null

        @SerializedName("orders")
        var orders: List<Order>? = null

        /**
         * A getter without backing field, so Gson neither reads nor writes it; it returns the same
         * object as info.
         */
        val travelInfo: TravelInfo? get() = info
    }

    class TravelInfo {
        @SerializedName("travel_id")
        var travelId: String? = null

        @SerializedName("title")
        var title: String? = null
        @SerializedName("sub_title")
        var subTitle: String? = null
    }

    class Order {
        @SerializedName("order_id")
        var orderId: String? = null
    }
}
