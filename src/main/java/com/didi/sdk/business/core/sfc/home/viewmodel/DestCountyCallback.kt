/*
 * Handles the destination-county reply for SFCMatchOrderListViewModel. Both paths dismiss the
 * shared loading indicator first. Errors and nonzero codes are only logged, and errno 0 stores the
 * county list in destCountyLiveData.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.BusinessLoading
import com.didi.sdk.business.api.DebugLogger
import com.didi.sdk.business.core.sfc.home.model.SFCDestCountyResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class DestCountyCallback(
    private val viewModel: SFCMatchOrderListViewModel
) : NetRequestCallback<SFCDestCountyResponse> {

    override fun onReceiveResponse(id: String?, result: SFCDestCountyResponse?) {
        handleResponse(id, result)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        BusinessLoading.getInstance().dismissLoading()
        DebugLogger.getInstance().log(response?.errmsg)
    }

    fun handleResponse(id: String?, response: SFCDestCountyResponse?) {
        BusinessLoading.getInstance().dismissLoading()
        // A null response has a null errno, so it is treated as a failure; otherwise response is
        // non-null below.
        if (response?.errno != 0) {
            DebugLogger.getInstance().log(response?.errmsg)
        } else {
            // If data is null, null is stored in destCountyLiveData.
            viewModel.destCountyLiveData.value = response.data?.counties
        }
    }
}
