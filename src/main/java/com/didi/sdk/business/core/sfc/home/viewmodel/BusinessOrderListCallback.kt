/*
 * Sends order-list replies for one order type back to SFCMatchOrderListViewModel, which does all
 * the handling. The callback only chooses between success and error and passes along the orderType
 * it was built with.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class BusinessOrderListCallback(
    private val viewModel: SFCMatchOrderListViewModel,
    private val orderType: Int
) : NetRequestCallback<SFCOrderResponse> {

    override fun onReceiveResponse(id: String?, result: SFCOrderResponse?) {
        handleResponse(id, result)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.handleOrderError(orderType, response)
    }

    fun handleResponse(id: String?, response: SFCOrderResponse?) {
        // Only errno 0 counts as success; a null response or any other code goes to
        // handleOrderError.
        if (response?.errno == 0) {
            viewModel.handleOrderResponse(orderType, response)
        } else {
            viewModel.handleOrderError(orderType, response)
        }
    }
}
