package com.didi.sdk.business.core.statedetection.data

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** 独驾/智运订单列表: the orders the detection page offers to pick. */
class StateDetectSelectorOrderListResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("head_icon_url")
        var headIconUrl: String? = null

        /**
         * Null when order_list is absent, so callers must handle null as well as empty.
         */
        @SerializedName("order_list")
        var selectorOrderList: List<SelectorOrder>? = null
    }

    class SelectorOrder {
        @SerializedName("order_id")
        var orderId: String? = null

        @SerializedName("title")
        var title: String? = null

        /**
         * A display string shown after the title; a null price leaves the title alone.
         */
        @SerializedName("price")
        var price: String? = null

        /** Set by the card: every order but the last shows a divider. */
        @Transient
        var showDivider: Boolean = false
    }
}
