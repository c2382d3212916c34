/*
 * Publishes a travel by sending "dPublishTravel" with common parameters, the current city id and
 * coordinates from CityLocationProvider, and the caller's parameter map. Location is read each
 * time invokeWithScope runs, not at construction, so each request carries the provider's values at
 * that moment.
 */
package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.api.CityLocationProvider
import com.didi.sdk.business.core.sfc.home.model.SFCPublishTravelResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequest
import kotlinx.coroutines.CoroutineScope

/**
 * 发布行程接口-Lambda形式
 */
class PublishTravelLambda(
    private val params: Map<String, Any>,
    private val callback: NetRequestCallback<SFCPublishTravelResponse>?
) {
    operator fun invoke(scope: CoroutineScope): Any? = invokeWithScope(scope)

    fun invokeWithScope(scope: CoroutineScope): Any? {
        val request = NetRequest.Builder()
            .method("dPublishTravel")
            .url(BusinessEnv.instance().apiUrl())
            .params(BusinessEnv.instance().commonParams())
            .param("city_id", CityLocationProvider.instance().cityId())
            .param("lat", CityLocationProvider.instance().lat())
            .param("lng", CityLocationProvider.instance().lng())
            .params(params)
            .build()
        return NetClient.instance().execute(request, callback)
    }
}
