/*
 * Builds and sends the dUpdateTravel request, combining the current city and coordinates with
 * caller-supplied parameters.
 */
package com.didi.sdk.business.core.sfc.modifytravel.api

import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.api.CityLocationProvider
import com.didi.sdk.business.core.sfc.modifytravel.model.SFCModifyTravelResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SFCModifyTravelBiz {

    suspend fun updateTravel(params: Map<String, Any?>, callback: NetRequestCallback<SFCModifyTravelResponse>) {
        // Building and sending run on the IO dispatcher; the response reaches the caller only
        // through the callback, never as a return value.
        withContext(Dispatchers.IO) {
            val request = NetRequest.Builder()
                .method("dUpdateTravel")
                .baseUrl(BusinessEnv.instance().host)
                .param("city_id", CityLocationProvider.instance().getCityId())
                .param("lat", CityLocationProvider.instance().getLat())
                .param("lng", CityLocationProvider.instance().getLng())
                .params(params)
                .build()
            NetClient.instance().send(request, callback)
        }
    }
}
