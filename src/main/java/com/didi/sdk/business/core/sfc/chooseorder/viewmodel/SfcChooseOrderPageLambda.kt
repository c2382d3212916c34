package com.didi.sdk.business.core.sfc.chooseorder.viewmodel

import com.didi.sdk.business.core.sfc.chooseorder.api.SFCChooseOrderBiz
import kotlinx.coroutines.CoroutineScope

internal class SfcChooseOrderPageLambda(private val travelId: String, private val viewModel:
SFCChooseOrderViewModel) {

    /**
     * This requests the order-choosing page for travelId; SfcChooseOrderCallback delivers the result to
     * viewModel.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        SFCChooseOrderBiz.getSfcChooseOrderPage(travelId, SfcChooseOrderCallback(viewModel))
    }
}
