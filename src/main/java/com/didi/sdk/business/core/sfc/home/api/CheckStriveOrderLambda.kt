/*
 * Builds one "dCheckStriveOrder" request for the given order id and passes it, along with the
 * caller's callback, to the shared NetClient. Calling the object and calling invokeWithScope
 * follow the same path.
 */
package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequest
import kotlinx.coroutines.CoroutineScope

/**
 * Sfc查询抢单结果-Lambda形式
 */
class CheckStriveOrderLambda(
    private val oid: String,
    private val callback: NetRequestCallback<BaseNetResponse>?
) {
    operator fun invoke(scope: CoroutineScope): Any? = invokeWithScope(scope)

    fun invokeWithScope(scope: CoroutineScope): Any? {
        // Unlike the other request classes here, the base parameters come from urlParams rather
        // than commonParams, and oid is added after them.
        val request = NetRequest.Builder()
            .method("dCheckStriveOrder")
            .url(BusinessEnv.instance().apiUrl())
            .params(BusinessEnv.instance().urlParams())
            .param("oid", oid)
            .build()
        return NetClient.instance().execute(request, callback)
    }
}
