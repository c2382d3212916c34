/*
 * Requests the travel list through "dGetTravelList" using only the environment's API URL and
 * common parameters. The class holds nothing but the callback, so every call sends a request of
 * the same shape.
 */
package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequest
import kotlinx.coroutines.CoroutineScope

/**
 * Sfc查询行程列表-Lambda形式
 */
class GetTravelListLambda(
    private val callback: NetRequestCallback<SFCTravelResponse>?
) {
    operator fun invoke(scope: CoroutineScope): Any? = invokeWithScope(scope)

    fun invokeWithScope(scope: CoroutineScope): Any? {
        val request = NetRequest.Builder()
            .method("dGetTravelList")
            .url(BusinessEnv.instance().apiUrl())
            .params(BusinessEnv.instance().commonParams())
            .build()
        // Handling of the result and of the callback is left entirely to NetClient.execute.
        return NetClient.instance().execute(request, callback)
    }
}
