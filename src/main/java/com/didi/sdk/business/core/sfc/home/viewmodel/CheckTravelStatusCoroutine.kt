/*
 * Wraps a travel-status check as a suspend function of a CoroutineScope, so a coroutine can run it
 * as its body.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.api.SFCHomeApi
import kotlinx.coroutines.CoroutineScope

class CheckTravelStatusCoroutine(private val travelId: String, private val block: (Boolean, Int?, String?) -> Unit) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        SFCHomeApi.checkTravelStatus(travelId, CheckTravelStatusCallback(block))
    }
}
