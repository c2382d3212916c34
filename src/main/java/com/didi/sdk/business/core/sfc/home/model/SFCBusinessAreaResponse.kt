package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** dBusinessArea: the city's business areas, each with its children. */
class SFCBusinessAreaResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: Data? = null

    class Data {
        /**
         * Each area is an Address whose children hold its sub-areas. Null when "areas" is absent.
         */
        @SerializedName("areas")
        var areas: List<Address>? = null
    }
}
