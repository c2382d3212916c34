package com.didi.sdk.business.core.modesettings.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The driver's listen mode as the server keeps it: the mode and the county-order settings. */
class ListenModeResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: Data? = null

    class Data : Serializable {
        @SerializedName("listen_mode")
        var listenMode: Int = 0

        @SerializedName("county_order")
        var countyOrder: CountyOrder? = null
    }
}
