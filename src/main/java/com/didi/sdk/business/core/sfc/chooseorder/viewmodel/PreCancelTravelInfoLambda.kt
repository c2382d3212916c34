/*
 * Invoking an instance requests pre-cancel travel info for its travel id, and a
 * PreCancelTravelInfoCallback built on the view model receives the result.
 */
package com.didi.sdk.business.core.sfc.chooseorder.viewmodel

import com.didi.sdk.business.core.sfc.chooseorder.api.SFCChooseOrderBiz
import kotlinx.coroutines.CoroutineScope

internal class PreCancelTravelInfoLambda(private val travelId: String, private val viewModel: SFCChooseOrderViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        SFCChooseOrderBiz.getPreCancelTravelInfo(travelId, PreCancelTravelInfoCallback(viewModel))
    }
}
