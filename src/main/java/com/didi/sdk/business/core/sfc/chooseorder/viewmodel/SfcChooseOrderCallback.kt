/*
 * Turns the outcome of the order-choosing page request into view-model state: the loading dialog
 * and flag are cleared first, then pages are set on success, or cleared with an error shown
 * otherwise.
 */
package com.didi.sdk.business.core.sfc.chooseorder.viewmodel

import com.didi.sdk.business.api.LoadingDialogManager
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCChooseOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class SfcChooseOrderCallback(private val viewModel: SFCChooseOrderViewModel) :
    NetRequestCallback<SFCChooseOrderResponse> {

    override fun onReceiveResponse(id: String?, result: SFCChooseOrderResponse?) {
        handleResponse(id, result)
    }
    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        // Does the same cleanup as the failure branch of handleResponse.
        LoadingDialogManager.getInstance().dismissLoading()
        viewModel.loading.value = false
        viewModel.pages.value = null
        viewModel.showError(response?.errmsg)
    }

    fun handleResponse(id: String?, response: SFCChooseOrderResponse?) {
        LoadingDialogManager.getInstance().dismissLoading()
        viewModel.loading.value = false
        // Success needs a non-null response with errno 0; a null response sends a null errmsg to
        // showError.
        if (response != null && response.errno == 0) {
            viewModel.pages.value = response.pages
        }else {
            viewModel.pages.value = null
            viewModel.showError(response?.errmsg)
        }
    }
}
