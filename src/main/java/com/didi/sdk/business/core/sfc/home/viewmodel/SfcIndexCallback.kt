/*
 * Handles the home index request. A successful reply with data reaches the view model only when
 * its data differs from the current index data. Any other reply takes the error path, which shows
 * the network error view, clears the tab list and the index data, and rebuilds the head list.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.google.gson.Gson

class SfcIndexCallback(private val viewModel: SFCHomeViewModel) : NetRequestCallback<SFCIndexResponse> {
    override fun onReceiveResponse(id: String?, result: SFCIndexResponse?) {
        handleIndexResponse(id, result)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel._showNetErrorView.setValue(true)
        viewModel._tabList.setValue(null)
        viewModel.headListModel.indexData = null
        viewModel.generalHeadListData()
    }

    fun handleIndexResponse(id: String?, response: SFCIndexResponse?) {
        // A nonzero errno, a null response or null data all go to onReceiveError.
        if (response?.errno == 0 && response.data != null) {
            // Only apply the response when its data differs from what is already shown
            val tmp: Any = Gson().toJson(viewModel.headListModel.indexData)
            val newTmp: Any = Gson().toJson(response.data)
            if (!tmp.equals(newTmp)) {
                viewModel.handleIndexResponse(response)
            }
        } else {
            onReceiveError(id, response)
        }
    }

}
