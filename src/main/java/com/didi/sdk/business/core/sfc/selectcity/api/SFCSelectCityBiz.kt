/*
 * Fetches destination-city data for the current location. getDestCity switches to the main
 * dispatcher and hands the network client a request. The request is built from the base URL and
 * the current city id, latitude and longitude. The caller's callback receives the result.
 */
package com.didi.sdk.business.core.sfc.selectcity.api

import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.api.CityLocationProvider
import com.didi.sdk.business.core.sfc.selectcity.model.SFCDestCityResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SFCSelectCityBiz {
    suspend fun getDestCity(
        callback: NetRequestCallback<SFCDestCityResponse>
    ) {
        // getDestCity returns Unit, so the response reaches the caller only through callback, not
        // as a return value.
        withContext(Dispatchers.Main) {
            NetClient.getInstance().send(
                NetRequest.Builder()
                    .method("dGetDestCity")
                    .url(BusinessEnv.getInstance().getBaseUrl())
                    .param("city_id", CityLocationProvider.getInstance().getCityId())
                    .param("lat", CityLocationProvider.getInstance().getLat())
                    .param("lng", CityLocationProvider.getInstance().getLng())
                    .build(),
                callback
            )
        }
    }
}
