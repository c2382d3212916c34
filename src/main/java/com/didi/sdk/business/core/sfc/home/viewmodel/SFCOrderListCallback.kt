/*
 * Routes one order-list request's outcome back to the view model, tagged with the list position
 * the request was made for.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class SFCOrderListCallback(
    private val viewModel: SFCMatchOrderListViewModel,
    private val position: Int
) : NetRequestCallback<SFCOrderResponse> {

    override fun onReceiveResponse(id: String?, result: SFCOrderResponse?) {
        // A null body or any nonzero errno counts as failure, so the failure handler may receive
        // null here.
        if (result != null && result.errno == 0) {
            viewModel.handleOrderSuccess(position, result)
        } else {
            viewModel.handleOrderFailure(position, result)
        }
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.handleOrderFailure(position, response)
    }
}
