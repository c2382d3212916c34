/*
 * Receives the result of an order lookup and passes it to the presenter. A found order sends its
 * IM control info on, and a failure hides the view's info.
 */
package com.peltelin.driver.order_serving.serving.component.subpassengerinfo.presenter

import android.app.Activity
import android.content.Context

import com.didi.sdk.tools.utils.ForegroundUtils
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse

internal class SerialOrderInfoListener(
    private val context: Context,
    private val presenter: SubPassengerInfoPresenter
) : SubPassengerInfoPresenter.OnGetOrderInfoListener {

    override fun onSuccess(order: NTripInfoResponse.OrderInfo) {
        // Both callbacks return early when the activity is reported destroyed. A context that
        // isn't an Activity is passed as null.
        if (ForegroundUtils.isActivityDestroyed(context as? Activity)) return
        presenter.handleImControlInfo(order, order.imControlInfo)
    }

    override fun onFail() {
        if (ForegroundUtils.isActivityDestroyed(context as? Activity)) return
        presenter.getView()?.hideInfo()
    }
}
