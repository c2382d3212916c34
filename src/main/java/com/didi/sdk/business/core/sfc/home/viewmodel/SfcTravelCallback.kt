/*
 * Stores the travel request's result in the view model's head-list model as travelData, or clears
 * it on error, then rebuilds the head list with generalHeadListData.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class SfcTravelCallback(private val viewModel: SFCHomeViewModel) : NetRequestCallback<SFCTravelResponse> {

    override fun onReceiveResponse(id: String?, result: SFCTravelResponse?) {
        handleTravelResponse(id, result)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.headListModel.travelData = null
        viewModel.generalHeadListData()
    }

    fun handleTravelResponse(id: String?, response: SFCTravelResponse?) {
        // A null response or missing data clears travelData just as an error does, and the rebuild
        // still runs.
        viewModel.headListModel.travelData = response?.data
        viewModel.generalHeadListData()
    }
}
