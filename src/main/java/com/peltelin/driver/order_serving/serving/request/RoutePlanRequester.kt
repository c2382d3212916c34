/*
 * Sends one POST to the business host's dQueryRoutePlanning path with the travel id and hands the
 * parsed QueryRoutePlanningResponse to the caller's callback.
 */
package com.peltelin.driver.order_serving.serving.request

import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.foundation.net.NetEngine
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.order_serving.carpool.model.QueryRoutePlanningResponse

/** Asks the server for the route plan of a carpool travel. */
class RoutePlanRequester {

    /**
     * Nothing is kept between calls, so each call sends a new request, and the callback is asked
     * to run on the main thread.
     */
    fun query(travelId: String, callback: NetRequestCallback<QueryRoutePlanningResponse>) {
        // The host is read again on every call.
        NetEngine.getInstance().send(
            NetRequest.Builder()
                .url(BusinessEnv.getInstance().getHost())
                .path("dQueryRoutePlanning")
                .type(NetRequestType.POST)
                .thread(ThreadType.MAIN)
                .param("travel_id", travelId)
                .build(), callback
        )
    }
}
