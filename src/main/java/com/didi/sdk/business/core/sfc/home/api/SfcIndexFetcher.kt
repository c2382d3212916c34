/*
 * Sends the home index request with only the current city id as its parameter, then passes it with
 * the stored callback to the shared NetClient, building a new request on each invoke.
 */
package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.CityLocationProvider
import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetClient
import kotlinx.coroutines.coroutineScope

class SfcIndexFetcher(
    private val callback: NetRequestCallback<SFCIndexResponse>
) {
    suspend operator fun invoke() = coroutineScope {
        val request = NetRequest.Builder()
            .apiName("dSfcIndex")
            .url(BusinessEnv.getInstance().homeUrl())
            .param("city_id", CityLocationProvider.getInstance().cityId())
            .build()
        // Whatever send returns becomes the result of invoke, through coroutineScope.
        NetClient.getInstance().send(request, callback)
    }
}
