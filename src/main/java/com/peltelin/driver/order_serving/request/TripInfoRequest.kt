/*
 * Posts an order id and a travel id to the business host and lets the callback receive the parsed
 * NTripInfoResponse or an error.
 */
package com.peltelin.driver.order_serving.request

import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.foundation.net.NetEngine
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse

/** Asks the server for an order's trip, or for a carpool travel with all its orders. */
class TripInfoRequest {

    /**
     * Both ids are always sent, null or not; the request does not choose between them.
     */
    fun requestTripInfo(oid: String?, travelId: String?, callback: NetRequestCallback<NTripInfoResponse>) {
        // The request is built afresh on each call, with the main thread named for the callback.
        NetEngine.getInstance().send(
            NetRequest.Builder()
                .url(BusinessEnv.getInstance().getHost())
                .path("dGetTripInfo")
                .type(NetRequestType.POST)
                .thread(ThreadType.MAIN)
                .param("oid", oid)
                .param("travel_id", travelId)
                .build(), callback
        )
    }
}
