/*
 * Sends one POST to the dGetTripDetail path on the business host and hands the answer to the
 * callback on the main thread.
 */
package com.peltelin.driver.order_serving.tripend.request

import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.foundation.net.NetEngine
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.order_serving.serving.model.NTripDetailResponse

/** Asks the server for a finished trip's detail (with the travel's orders, or as seen from the history). */
class TripDetailRequest {

    /**
     * Both flags go as 1 or 0, and travelId is passed as given, even when null.
     */
    fun request(oid: String, travelId: String?, withTravel: Boolean, fromHistory: Boolean, callback: NetRequestCallback<NTripDetailResponse>) {
        NetEngine.getInstance().send(
            NetRequest.Builder()
                .url(BusinessEnv.getInstance().getHost())
                .path("dGetTripDetail")
                .type(NetRequestType.POST)
                .thread(ThreadType.MAIN)
                .param("oid", oid)
                .param("travel_id", travelId)
                .param("with_travel", if (withTravel) 1 else 0)
                .param("from_history", if (fromHistory) 1 else 0)
                .build(), callback
        )
    }
}
