package com.peltelin.driver.order_serving.carpool.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The route plan of a carpool travel: its stops in order. */
class QueryRoutePlanningResponse(@SerializedName("data") val data: Data?) : BaseNetResponse() {

    /**
     * Both data and routeList are null when the server omits them.
     */
    class Data(@SerializedName("route_list") val routeList: List<NRoutePlanData>?)
}
