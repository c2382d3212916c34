/*
 * Fetches hot-place recommendations as a suspend call: it builds a request to dGetHotMapRecommend
 * with the current city_id, lat and lng, then suspends until the network callback answers. A
 * response is returned only when it is non-null with errno 0; a null response, a nonzero errno or
 * the error callback resumes with an Exception carrying errmsg, so callers must catch it. One
 * shared instance is reached through getInstance.
 */
package com.didi.sdk.business.core.statedetection.net

import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.api.CityLocationProvider
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** 热度建议请求: the hot places near the driver; only an answer with errno 0 returns, anything else throws. */
internal class StateDetectHotMapRecommendRemoteBiz private constructor() {

    companion object {
        private val INSTANCE = StateDetectHotMapRecommendRemoteBiz()

        fun getInstance() = INSTANCE
    }

    suspend fun hotMapRecommendRequest(): StateDetectHotMapRecommendResponse {
        // The city and position are read while the request is built, so the values sent are the
        // ones at call time.
        val request = NetRequest.Builder()
            .setHost(BusinessEnv.getInstance().host)
            .setPath("dGetHotMapRecommend")
            .addParam("city_id", CityLocationProvider.getInstance().cityId)
            .addParam("lat", CityLocationProvider.getInstance().lat)
            .addParam("lng", CityLocationProvider.getInstance().lng)
            .build()
        // suspendCancellableCoroutine turns the callback into a return value; whichever callback
        // fires resumes the coroutine. No cancellation handler is registered here, so cancelling
        // the caller does not touch the sent request.
        return suspendCancellableCoroutine { cont ->
            NetClient.getInstance().sendRequest(request, object : NetRequestCallback<StateDetectHotMapRecommendResponse> {
                override fun onReceiveResponse(id: String?, response: StateDetectHotMapRecommendResponse?) {
                    if (response != null && response.errno == 0) {
                        cont.resume(response)
                    } else {
                        // A null response gives an Exception whose message is null.
                        cont.resumeWithException(Exception(response?.errmsg))
                    }
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    cont.resumeWithException(Exception(response?.errmsg))
                }
            })
        }
    }
}
