/*
 * Sends three network requests about one travel, each keyed by its travel id: cancelling it,
 * fetching pre-cancel info, and loading the choose-order page. Each function switches to the IO
 * dispatcher, builds a request against the host URL from BusinessEnv and passes it to the shared
 * NetClient along with the caller's typed callback. Results reach the caller only through that
 * callback. No state is kept between calls, and this code enforces no order among them.
 */
package com.didi.sdk.business.core.sfc.chooseorder.api

import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.api.CityLocationProvider
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCCancelTravelResponse
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCChooseOrderResponse
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCPreCancelTravelResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SFCChooseOrderBiz {
    suspend fun cancelTravel(travelId: String, callback: NetRequestCallback<SFCCancelTravelResponse>) {
        // The suspend function resumes only after this block has built the request and
        // `sendRequest` has returned.
        withContext(Dispatchers.IO) {
            val request = NetRequest.Builder()
                    .method("dCancelTravel")
                    .host(BusinessEnv.getInstance().getHostUrl())
                    .addParam("travel_id", travelId)
                    .build()
            // The callback is passed on unchanged, so any success or failure handling is left to
            // it.
            NetClient.getInstance().sendRequest(request, callback)
        }
    }

    suspend fun getPreCancelTravelInfo(travelId: String, callback: NetRequestCallback<SFCPreCancelTravelResponse>) {
        withContext(Dispatchers.IO) {
            val request = NetRequest.Builder()
                    .method("dGetPreCancelTravelInfo")
                    .host(BusinessEnv.getInstance().getHostUrl())
                    .addParam("travel_id", travelId)
                    .build()
            NetClient.getInstance().sendRequest(request, callback)
        }
    }

    suspend fun getSfcChooseOrderPage(travelId: String, callback: NetRequestCallback<SFCChooseOrderResponse>) {
        withContext(Dispatchers.IO) {
            // City id and coordinates are read when the request is built, so the request carries
            // whatever the provider holds at that moment.
            val request = NetRequest.Builder()
                    .method("dGetSfcChooseOrderPage")
                    .host(BusinessEnv.getInstance().getHostUrl())
                    .addParam("travel_id", travelId)
                    .addParam("city_id", CityLocationProvider.getInstance().getCityId())
                    .addParam("lat", CityLocationProvider.getInstance().getLat())
                    .addParam("lng", CityLocationProvider.getInstance().getLng())
                    .build()
            NetClient.getInstance().sendRequest(request, callback)
        }
    }
}
