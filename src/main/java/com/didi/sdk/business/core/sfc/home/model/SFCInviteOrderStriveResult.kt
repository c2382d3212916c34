package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * dSfcInviteOrder: how the invite ended (status 1 taken, 2 taken by another driver, 3 cancelled,
 * 4 already taken by this driver), with the order and the travel it joined.
 */
class SFCInviteOrderStriveResult : BaseNetResponse() {
    @SerializedName("data")
    var data: Data? = null

    /**
     * Shortcut to data.orderId. Null when either data or the id is missing.
     */
    val orderID: String? get() = data?.orderId

    class Data {
        @SerializedName("order_id")
        var orderId: String? = null

        /**
         * SFCInviteOrderStriver gives 1, 3 and 4 their own callbacks. Any other value, 2 or null
         * included, goes to onGetOtherStriveResult.
         */
        @SerializedName("status")
        var status: Int? = null

        @SerializedName("travel_id")
        var travelId: String? = null
    }
}
