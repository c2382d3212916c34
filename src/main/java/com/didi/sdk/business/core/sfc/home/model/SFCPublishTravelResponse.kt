/*
 * Gson model of the publish-travel answer, whose data.travel_id is the id of the newly published
 * travel, null when absent.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** dPublishTravel: the id of the travel published. */
class SFCPublishTravelResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("travel_id")
        var travelId: String? = null
    }
}
