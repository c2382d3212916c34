/*
 * Builds one dQueryTravelRoute request to the carpool host with only the travel id as a parameter
 * and hands it to NetClient; the reply reaches the caller through the callback as an
 * SFCQueryRouteResponse.
 */
package com.didi.sdk.business.core.sfc.pre.request

import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.core.sfc.pre.model.SFCQueryRouteResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback

/** Asks whether the travel's route may be switched, and how (the route dialog). */
class SFCQueryRouteRequest {
    fun query(travelId: String?, callback: NetRequestCallback<SFCQueryRouteResponse>) {
        val request = NetRequest.Builder()
            .method("dQueryTravelRoute")
            .url(BusinessEnv.getInstance().getSfcHost())
            .param("travel_id", travelId)
            .build()
        NetClient.getInstance().send(request, callback)
    }
}
