/*
 * Wraps a travel-publish request as a suspend block for launching in a CoroutineScope; the block
 * only starts the request, and the outcome arrives through the callback.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.api.SFCHomeApi
import com.didi.sdk.business.core.sfc.home.model.SFCPublishTravelResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.CoroutineScope

/**
 * Publishes a travel with the non-null params; every outcome is tracked with its code and reported
 * to block as (success, travel id), the id empty on failure.
 */
internal class PublishTravelCoroutine(
    private val params: Map<String, Any?>,
    private val block: (success: Boolean, travelId: String) -> Unit,
    private val viewModel: SFCHomeViewModel
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Null values are dropped before sending; example: {a=1, b=null} is sent as {a=1}.
        val sent = buildMap<String, Any> { params.forEach { (k, v) -> if (v != null) put(k, v) } }
        SFCHomeApi.publishTravel(sent, object : NetRequestCallback<SFCPublishTravelResponse> {
            override fun onReceiveResponse(id: String?, response: SFCPublishTravelResponse?) {
                // The errno is tracked on both paths, and it is null when there is no response at
                // all.
                viewModel.addTrackEvent(response?.errno)
                val travelId = response?.data?.travelId
                // Success needs both errno 0 and a non-empty travel id; errno 0 with a missing id
                // is reported as (false, "").
                block(response?.errno == 0 && !travelId.isNullOrEmpty(), travelId.orEmpty())
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                viewModel.addTrackEvent(response?.errno)
                block(false, "")
            }
        })
    }
}
