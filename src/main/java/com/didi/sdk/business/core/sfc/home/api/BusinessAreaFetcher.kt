/*
 * Sends one business-area request to the home url with the current city id and the caller's
 * params, then passes it with the stored callback to the shared NetClient.
 */
package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.CityLocationProvider
import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.core.sfc.home.model.SFCBusinessAreaResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetClient
import kotlinx.coroutines.coroutineScope

class BusinessAreaFetcher(
    private val params: Map<String, Any?>,
    private val callback: NetRequestCallback<SFCBusinessAreaResponse>
) {
    suspend operator fun invoke() = coroutineScope {
        val request = NetRequest.Builder()
            .apiName("dBusinessArea")
            .url(BusinessEnv.getInstance().homeUrl())
            .param("city_id", CityLocationProvider.getInstance().cityId())
            .params(params)
            .build()
        NetClient.getInstance().send(request, callback)
    }
}
