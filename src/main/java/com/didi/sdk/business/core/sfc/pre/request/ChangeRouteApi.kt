/*
 * Builds one dChangeTravelRoute request to the carpool host, carrying the travel id, order id and
 * change type as parameters, and hands it to NetClient; the reply reaches the caller only through
 * the given callback, typed as SFCChangeRouteResponse.
 */
package com.didi.sdk.business.core.sfc.pre.request

import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.core.sfc.pre.model.SFCChangeRouteResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback

/** Switches the travel's route to the schedule of order [oid] with change type [chType]. */
class ChangeRouteApi {
    fun changeRoute(travelId: String?, oid: String?, chType: String?, callback: NetRequestCallback<SFCChangeRouteResponse>) {
        val request = NetRequest.Builder()
            .method("dChangeTravelRoute")
            .url(BusinessEnv.getInstance().getSfcHost())
            .param("travel_id", travelId)
            .param("oid", oid)
            .param("ch_type", chType)
            .build()
        NetClient.getInstance().send(request, callback)
    }
}
