/*
 * Gson model of the travel-status check: the JSON data object becomes travelStatus, so the code is
 * read at travelStatus?.status, each level nullable.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** dCheckTravelStatus: the travel's status (1 choosing orders, 2-4 serving, 5-6 invalid). */
class CheckTravelStatusResponse : BaseNetResponse() {
    @SerializedName("data")
    var travelStatus: TravelStatus? = null

    class TravelStatus {
        @SerializedName("status")
        var status: Int? = null
    }
}
