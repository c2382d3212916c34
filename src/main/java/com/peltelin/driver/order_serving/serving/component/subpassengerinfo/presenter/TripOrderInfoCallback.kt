/*
 * Handles the trip-info network reply for one order ID by picking that order out of the returned
 * list. Every path calls presenter.updateOrderInfo, with the order or with null, and also one of
 * the listener's onFail or onSuccess.
 */
package com.peltelin.driver.order_serving.serving.component.subpassengerinfo.presenter

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse

internal class TripOrderInfoCallback(
    private val listener: SubPassengerInfoPresenter.OnGetOrderInfoListener,
    private val presenter: SubPassengerInfoPresenter,
    private val orderId: String
) : NetRequestCallback<NTripInfoResponse> {

    override fun onReceiveResponse(id: String?, result: NTripInfoResponse?) {
        // A missing body or any nonzero errno counts as a failure.
        if (result == null || result.errno != 0) {
            listener.onFail()
            presenter.updateOrderInfo(null)
            return
        }
        // If either list is null the result is null. Otherwise the first item whose orderId
        // matches is taken.
        val orderInfo = result.travel_list?.order_list?.find { orderItem ->
            orderItem.orderId == orderId
        }
        presenter.updateOrderInfo(orderInfo)
        if (orderInfo == null) {
            listener.onFail()
            return
        }
        listener.onSuccess(orderInfo)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        listener.onFail()
        presenter.updateOrderInfo(null)
    }
}
