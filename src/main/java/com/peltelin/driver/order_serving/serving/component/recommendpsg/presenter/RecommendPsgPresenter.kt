/*
 * setView must come before onCreate, which hides the view; each onResume then asks for the running
 * order's entry, shows or hides the view by the answer and keeps the entry for clicks.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter

import android.content.Context
import android.view.View
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.order_serving.serving.component.recommendpsg.net.RecommendPsgRequest
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.IRecommendPsgView
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.ui.dialog.ServingPopupDialogFragment

/**
 * The recommend-passenger entry of the running order: asked for on each resume, shown while the
 * server has one, and its pop-up page opened on a click.
 */
class RecommendPsgPresenter(private val context: Context) {

    private var view: IRecommendPsgView? = null
    /**
     * The last entry that came with errno 0; read by onRecommendPsgClick, cleared by an answer
     * with no usable entry, but kept on a network error.
     */
    private var data: RecommendPsgResponse.Data? = null

    fun setView(view: IRecommendPsgView) {
        this.view = view
    }

    fun onCreate() {
        view?.setPresenter(this)
        view?.setViewVisible(View.GONE)
    }

    fun onResume() {
        // Without a running order no request goes out, and the view keeps whatever visibility it
        // had.
        val oid = OrderCache.getInstance().runningOrder?.mOrderId ?: return
        RecommendPsgRequest().request(oid, object : NetRequestCallback<RecommendPsgResponse> {
            override fun onReceiveResponse(tag: String?, response: RecommendPsgResponse?) {
                val info = response?.data
                // A body with a non-zero errno counts as no entry, so the view hides and later
                // clicks do nothing.
                data = if (response?.errno == 0) info else null
                if (data == null) {
                    view?.setViewVisible(View.GONE)
                    return
                }
                view?.setViewVisible(View.VISIBLE)
                // data is a mutable property, so Kotlin can't smart-cast it; the null check above
                // is what the !! relies on.
                view?.setRecommendInfo(data!!)
            }

            override fun onReceiveError(tag: String?, response: BaseNetResponse?) {
                view?.setViewVisible(View.GONE)
            }
        })
    }

    fun onRecommendPsgClick() {
        val info = data ?: return
        if (!info.url.isNullOrEmpty()) ServingPopupDialogFragment.startFragment(info)
    }
}
