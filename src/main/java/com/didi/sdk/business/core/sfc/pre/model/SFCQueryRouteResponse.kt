package com.didi.sdk.business.core.sfc.pre.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** dQueryTravelRoute: the route dialog to show for the travel, if any. */
class SFCQueryRouteResponse : BaseNetResponse() {
    /**
     * This is null when the reply has no data, and then there is no dialog to show.
     */
    @SerializedName("data")
    val routeDialogModel: SFCRouteDialogModel? = null
}
