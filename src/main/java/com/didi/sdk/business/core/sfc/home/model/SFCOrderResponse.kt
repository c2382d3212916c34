package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** dGetSfcOrderList / dBusinessOrderList: one page of passenger cards. */
class SFCOrderResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("list")
        var list: List<PassengerCard>? = null

        @SerializedName("has_more")
        var hasMore: Boolean = false
    }

    class PassengerCard {
        @SerializedName("passenger_id")
        var passengerId: String? = null

        @SerializedName("order_info")
        var orderInfo: OrderInfo? = null

        @SerializedName("card_info")
        var cardInfo: CardInfo? = null

        @SerializedName("tip")
        var tip: String? = null
    }

    class OrderInfo {
        @SerializedName("order_id")
        var orderId: String? = null

        @SerializedName("status")
        var status: Int? = null
    }

    class CardInfo {
        @SerializedName("order_id")
        var orderId: String? = null

        @SerializedName("title")
        var title: String? = null
    }
}
