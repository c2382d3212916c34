package com.didi.sdk.business.core.sfc.pre.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** dChangeTravelRoute: the id of the route now in use. */
class SFCChangeRouteResponse : BaseNetResponse() {
    /**
     * This is null when the reply carries no data, so the id must be read through a null check.
     */
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("id")
        var id: String? = null
    }
}
