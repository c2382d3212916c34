package com.didi.sdk.business.core.home

import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.core.home.model.HomeDIndexResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * The home index request (dIndex) on the home host; the answer comes to the callback on the main
 * thread.
 */
object HomeIndexRequest {
    const val API = "dIndex"

    @JvmStatic
    fun getHomeIndex(callback: NetRequestCallback<HomeDIndexResponse>, needToken: Boolean, params: Map<String, *>) {
        // The host is read from BusinessEnv on every call, so a switched environment reaches the
        // next request. The params are sent as given.
        val request = NetRequest.Builder()
            .url(BusinessEnv.getInstance().homeUrl())
            .api(API)
            .params(params)
            .setNeedToken(needToken)
            .build()
        // Returns at once; the answer only ever comes through the callback.
        NetClient.getInstance().send(request, callback)
    }
}
