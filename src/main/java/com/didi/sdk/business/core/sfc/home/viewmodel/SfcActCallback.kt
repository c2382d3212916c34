/*
 * Stores the activity request's result in the view model's head-list model, or clears it on error,
 * and rebuilds the head list in both cases.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class SfcActCallback(private val viewModel: SFCHomeViewModel) : NetRequestCallback<SFCActResponse> {

    override fun onReceiveResponse(id: String?, result: SFCActResponse?) {
        handleActResponse(id, result)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        // Clearing actData here means stale activity content is not rebuilt into the list.
        viewModel.headListModel.actData = null
        viewModel.generalHeadListData()
    }

    fun handleActResponse(id: String?, response: SFCActResponse?) {
        // A null response or null data also clears actData, as an error does.
        viewModel.headListModel.actData = response?.data
        viewModel.generalHeadListData()
    }
}
