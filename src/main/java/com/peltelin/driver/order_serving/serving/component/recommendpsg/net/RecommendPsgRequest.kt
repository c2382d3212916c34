/*
 * Posts the order id to the business host and names the main thread for the callback, which gets
 * the parsed RecommendPsgResponse or an error.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.net

import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.foundation.net.NetEngine
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse

/** Asks the server for the recommend-passenger entry of an order. */
class RecommendPsgRequest {

    /**
     * A new request is built on each call and the class keeps no state between calls; a null oid
     * is sent as it is.
     */
    fun request(oid: String?, callback: NetRequestCallback<RecommendPsgResponse>) {
        NetEngine.getInstance().send(
            NetRequest.Builder()
                .url(BusinessEnv.getInstance().getHost())
                .path("dGetRecommendPsg")
                .type(NetRequestType.POST)
                .thread(ThreadType.MAIN)
                .param("oid", oid)
                .build(), callback
        )
    }
}
