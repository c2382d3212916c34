/*
 * Handles the business-area reply for SFCMatchOrderListViewModel. Both the success and error paths
 * first dismiss the shared loading indicator. Failures are only logged, while a reply with errno 0
 * stores its area list in the view model's businessAreaLiveData.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.BusinessLoading
import com.didi.sdk.business.api.DebugLogger
import com.didi.sdk.business.core.sfc.home.model.SFCBusinessAreaResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class BusinessAreaCallback(
    private val viewModel: SFCMatchOrderListViewModel
) : NetRequestCallback<SFCBusinessAreaResponse> {

    override fun onReceiveResponse(id: String?, result: SFCBusinessAreaResponse?) {
        handleResponse(id, result)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        BusinessLoading.getInstance().dismissLoading()
        DebugLogger.getInstance().log(response?.errmsg)
    }

    fun handleResponse(id: String?, response: SFCBusinessAreaResponse?) {
        BusinessLoading.getInstance().dismissLoading()
        // A null response gives a null errno, which is not 0, so it is logged as a failure; in the
        // else branch the response is known to be non-null.
        if (response?.errno != 0) {
            DebugLogger.getInstance().log(response?.errmsg)
        } else {
            // If data is null, null is stored.
            viewModel.businessAreaLiveData.value = response.data?.areas
        }
    }
}
