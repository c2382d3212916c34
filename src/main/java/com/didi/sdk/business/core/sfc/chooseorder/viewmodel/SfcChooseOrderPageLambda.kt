package com.didi.sdk.business.core.sfc.chooseorder.viewmodel

import com.didi.sdk.business.core.sfc.chooseorder.api.SFCChooseOrderApi
import kotlinx.coroutines.CoroutineScope

internal class SfcChooseOrderPageLambda(private val travelId: String, private val viewModel:
SFCChooseOrderViewModel) {

    /**
     * This sends a cancel request for travelId; SfcChooseOrderCallback delivers the result to
     * viewModel.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        SFCChooseOrderApi.cancelTravel(travelId, SfcChooseOrderCallback(viewModel))
    }
}
