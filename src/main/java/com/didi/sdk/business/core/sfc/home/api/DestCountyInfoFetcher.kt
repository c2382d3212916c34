/*
 * Requests destination county info from the home url for a target city, sending the caller's
 * current city and coordinates with it, then passes the request with the stored callback to the
 * shared NetClient.
 */
package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.CityLocationProvider
import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.core.sfc.home.model.SFCDestCountyResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetClient
import kotlinx.coroutines.coroutineScope

class DestCountyInfoFetcher(
    private val targetCityId: Int,
    private val callback: NetRequestCallback<SFCDestCountyResponse>
) {
    suspend operator fun invoke() = coroutineScope {
        val request = NetRequest.Builder()
            .apiName("dGetDestCountyInfo")
            .url(BusinessEnv.getInstance().homeUrl())
            .param("target_city_id", targetCityId)
            .param("city_id", CityLocationProvider.getInstance().cityId())
            .param("lat", CityLocationProvider.getInstance().latitude())
            .param("lng", CityLocationProvider.getInstance().longitude())
            .build()
        NetClient.getInstance().send(request, callback)
    }
}
