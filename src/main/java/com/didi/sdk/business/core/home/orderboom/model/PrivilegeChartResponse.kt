package com.didi.sdk.business.core.home.orderboom.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The order-boom chart (dOrderBoom): the boom periods of the city. */
class PrivilegeChartResponse : BaseNetResponse() {
    var data: PrivilegeChartData? = null

    class PrivilegeChartData {
        var title: String? = null
        /**
         * OrderBoomActivity reads only the first entry. An empty or absent list still asks for
         * privileges, with an empty date and range.
         */
        @SerializedName("boom_list")
        var boomList: List<BoomItem>? = null
    }

    /** A boom period: its date and time range, as the privilege list and the notice ask for them. */
    class BoomItem {
        @SerializedName("boom_date")
        var boomDate: String? = null
        @SerializedName("boom_range")
        var boomRange: String? = null
    }
}
