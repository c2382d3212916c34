/*
 * Sends one "dCheckTravelStatus" request for a travel id. The request uses the environment's API
 * URL and common parameters, and the caller's callback, which may be null, goes straight to
 * NetClient.
 */
package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.core.sfc.home.model.CheckTravelStatusResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequest
import kotlinx.coroutines.CoroutineScope

/**
 * Sfc查询行程状态-Lambda形式
 */
class CheckTravelStatusLambda(
    private val travelId: String,
    private val callback: NetRequestCallback<CheckTravelStatusResponse>?
) {
    /**
     * The operator lets an instance be called like a function with a scope, and it only delegates
     * to invokeWithScope.
     */
    operator fun invoke(scope: CoroutineScope): Any? = invokeWithScope(scope)

    fun invokeWithScope(scope: CoroutineScope): Any? {
        val request = NetRequest.Builder()
            .method("dCheckTravelStatus")
            .url(BusinessEnv.instance().apiUrl())
            .params(BusinessEnv.instance().commonParams())
            .param("travel_id", travelId)
            .build()
        // The return value is whatever NetClient.execute gives back, unchanged.
        return NetClient.instance().execute(request, callback)
    }
}
