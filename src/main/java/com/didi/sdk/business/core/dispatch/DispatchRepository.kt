/*
 * Sends the dispatch task's two server calls, the detail query and the arrival report, to
 * BusinessEnv's host. Each answer goes back to a caller's Callback. Both methods build a
 * NetRequest keyed by dispatch_id and send it through the shared NetClient. They adapt the typed
 * NetRequestCallback to the untyped Callback: the parsed response goes to onSuccess, and the error
 * response, which may be null, goes to onFail. Nothing is kept between calls.
 */
package com.didi.sdk.business.core.dispatch

import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.core.dispatch.model.DispatchArrivedResponse
import com.didi.sdk.business.core.dispatch.model.DispatchDetailResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback

/** The dispatch task's requests; answers come back on the main thread. */
object DispatchRepository {

    /**
     * Both methods receive an Any?, so callers cast it to DispatchDetailResponse,
     * DispatchArrivedResponse or BaseNetResponse themselves.
     */
    interface Callback {
        fun onSuccess(`object`: Any?)

        fun onFail(`object`: Any?)
    }

    @JvmStatic
    fun getOnceDispatchDetailData(dispatchID: String, scene: Int?, action: Int?, callback: Callback) {
        val builder = NetRequest.Builder()
            .setHost(BusinessEnv.getInstance().host)
            .setPath("dGetDispatchDetail")
            .addParam("dispatch_id", dispatchID)
        // scene and action are added only when non-null. A null leaves the parameter out of the
        // request entirely.
        scene?.let { builder.addParam("scene", it) }
        action?.let { builder.addParam("action", it) }
        NetClient.getInstance().send(builder.build(), object : NetRequestCallback<DispatchDetailResponse> {
            override fun onReceiveResponse(id: String?, response: DispatchDetailResponse) = callback.onSuccess(response)

            override fun onReceiveError(id: String?, response: BaseNetResponse?) = callback.onFail(response)
        })
    }

    @JvmStatic
    fun requestDispatchArrived(dispatchID: String, callback: Callback) {
        val request = NetRequest.Builder()
            .setHost(BusinessEnv.getInstance().host)
            .setPath("dDispatchArrived")
            .addParam("dispatch_id", dispatchID)
            .build()
        // This request has no optional parameters; dispatch_id is its only argument.
        NetClient.getInstance().send(request, object : NetRequestCallback<DispatchArrivedResponse> {
            override fun onReceiveResponse(id: String?, response: DispatchArrivedResponse) = callback.onSuccess(response)

            override fun onReceiveError(id: String?, response: BaseNetResponse?) = callback.onFail(response)
        })
    }

}
