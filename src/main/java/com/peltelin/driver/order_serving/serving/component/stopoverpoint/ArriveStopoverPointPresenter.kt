package com.peltelin.driver.order_serving.serving.component.stopoverpoint

import android.content.Context
import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetEngine
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.foundation.tools.BroadcastHelper
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.order_serving.serving.component.stopoverpoint.view.IArriveStopoverPointView
import com.peltelin.driver.order_serving.serving.model.ApplyArrivedResponse
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.order_serving.serving.util.InterceptModelHandler

/**
 * The card that asks the driver to confirm the arrival at a stopover point of the running order;
 * the confirmation goes to the server, whose answer may hold an intercept to show.
 */
class ArriveStopoverPointPresenter(private val context: Context) {

    private var view: IArriveStopoverPointView? = null
    private var oid: String? = null

    fun setView(view: IArriveStopoverPointView) {
        this.view = view
    }

    fun onCreate() {
        view?.setPresenter(this)
        view?.showView(false)
    }

    /** The card stays only while its order runs. */
    fun onResume() {
        // A null result, an order missing from the cache, counts as finished and hides the card
        // too.
        if (view?.isShowing() == true && OrderCache.getInstance().getOrder(oid)?.isFinished != false) {
            view?.showView(false)
        }
    }

    /** Shows the card for the stopover point at [address] of order [oid]. */
    fun showStopover(oid: String, address: String?) {
        // Kept for the arrival request, so a later stopover replaces the earlier order.
        this.oid = oid
        view?.refreshCardView(address)
        view?.showView(true)
    }

    /** [action] 2: the driver confirms the arrival. */
    fun onAction(action: Int) {
        // Before any stopover shows there is no order, and nothing is sent.
        val orderId = oid ?: return
        NetEngine.getInstance().send(
            NetRequest.Builder()
                .url(BusinessEnv.getInstance().getHost())
                .path("dApplyArrived")
                .type(NetRequestType.POST)
                .thread(ThreadType.MAIN)
                .param("oid", orderId)
                .param("action", action)
                .build(), object : NetRequestCallback<ApplyArrivedResponse> {
                override fun onReceiveResponse(tag: String?, response: ApplyArrivedResponse?) {
                    // A null answer or non-zero errno leaves the card up for another try.
                    if (response == null || response.errno != 0) return
                    // The card hides and the arrival goes out before any intercept from the answer
                    // is handled.
                    view?.showView(false)
                    // Receivers read the order id under "params_oid".
                    BroadcastHelper.sendBroadcast(ACTION_STOPOVER_ARRIVED) { it.putExtra("params_oid", orderId) }
                    response.data?.let { InterceptModelHandler.handle(it) }
                }

                // Network errors leave the card as it is.
                override fun onReceiveError(tag: String?, response: BaseNetResponse?) {
                }
            })
    }

    companion object {
        /**
         * Sent only after the server accepts an arrival.
         */
        const val ACTION_STOPOVER_ARRIVED = "action_stopover_point_arrived"
    }
}
