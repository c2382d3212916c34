/*
 * Shows and hides a secondary passenger panel for a serial order and keeps its contact button in
 * step with the IM service. After setView and onCreatePage, broadcasts drive the panel: a cancel
 * hides it, and a "received" broadcast stores the serial order id, shows the panel with a title
 * and requests that order's trip info through the shared listener. handleImControlInfo marks the
 * panel visible and sets its contact button. Only after that do nav changes switch the view type.
 * onDestroyPage must run to drop the receiver.
 */
package com.peltelin.driver.order_serving.serving.component.subpassengerinfo.presenter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.didi.sdk.business.api.IMServiceFactory
import com.didi.sdk.business.api.IMServiceProvider
import com.didi.sdk.foundation.tools.BroadcastHelper
import com.didi.sdk.tools.utils.StringUtils
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.request.TripInfoRequest
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.ViewType
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.view.ISubPassengerInfoView
import com.peltelin.driver.order_serving.serving.util.PageRouter
import com.peltelin.driver.order_serving.serving.util.RouterContext
import com.peltelin.driver.order_serving.traveldetail.TravelDetailActivity
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse
import com.peltelin.driver.util.SerialOrderUtils

class SubPassengerInfoPresenter(context: Context) {

    companion object {

        const val STATUS_GONE = 0

        const val STATUS_VISIBLE = 1
    }

    /**
     * Set to VISIBLE only by handleImControlInfo and back to GONE by onCreatePage. The "received"
     * broadcast shows the view without changing this.
     */
    private var visibleStatus = STATUS_GONE
    private var isSerialOrder = false
    private var serialOid: String? = null
    private var serialOrderInfo: NTripInfoResponse.OrderInfo? = null

    private var view: ISubPassengerInfoView? = null

    /**
     * Built once and passed to every trip info request the receiver starts, so each result reaches
     * the same presenter.
     */
    private val listener: OnGetOrderInfoListener = SerialOrderInfoListener(context, this)
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when(intent.action) {
                "action_serial_order_canceled" -> view?.setViewVisible(View.GONE)
                "action_serial_received_view_show" -> {
                    // Serial state is reset before the new id is stored and the panel is shown.
                    SerialOrderUtils.resetSerialState()
                    isSerialOrder = true
                    serialOid = intent.getStringExtra("param_serial_strive_oid")
                    view?.setViewVisible(View.VISIBLE)
                    view?.setSubPsgTitleInfo(context.getString(R.string.hh_main_serial_finish_btn))
                    // The trip request runs only when the broadcast carried an id. Otherwise the
                    // panel stays shown with no order info fetched.
                    if (!StringUtils.Highlighter.isEmpty(serialOid)) {
                        getTripOrderInfo(serialOid!!, listener)
                    }
                }
            }
        }
    }

    fun setView(view: ISubPassengerInfoView) {
        this.view = view
    }

    fun getView(): ISubPassengerInfoView? = view

    /** The serial order's trip came: the panel counts as shown, its contact button as the order says. */
    fun handleImControlInfo(order: NTripInfoResponse.OrderInfo, info: IMServiceProvider.ContactBtnControlInfo?) {
        visibleStatus = STATUS_VISIBLE
        refreshIMButton(order, info)
    }

    fun updateOrderInfo(orderInfo: NTripInfoResponse.OrderInfo?) {
        serialOrderInfo = orderInfo
    }

    fun onCreatePage() {
        updateGlobalDataAndView()
        // setView has to be called before this, or the null-safe hide above does nothing. The
        // receiver is registered last, so no broadcast arrives before the view is reset.
        this.view?.setPresenter(this)
        registerBroadcast()
    }

    fun onResumePage() {
        // 进来先刷一下，拿个最新IM状态
        if (serialOrderInfo != null) {
            // Skipped until updateOrderInfo has supplied an order.
            IMServiceFactory.getInstance().refreshSession(serialOrderInfo)
        }
    }

    private fun registerBroadcast() {
        val actions = arrayListOf(
            "action_serial_received_view_show",
            "action_serial_order_canceled"
        )
        // Registers the same receiver object that onDestroyPage unregisters.
        BroadcastHelper.registerReceiver(receiver, *actions.toTypedArray())
    }

    private fun dismissSubPsgView() {
        view?.setViewVisible(View.GONE)
    }

    private fun updateGlobalDataAndView() {
        visibleStatus = STATUS_GONE
        dismissSubPsgView()
    }

    private fun updateGlobalView(content: String) {
        view?.setSubPsgTitleInfo(content)
    }

    private fun refreshIMButton(
        imParams: IMServiceProvider.InvokeImParamsI,
        info: IMServiceProvider.ContactBtnControlInfo?
    ) {
        var mInfo = info
        // When IM is unavailable, the passed info is ignored and no session id is set on the view.
        // Otherwise the session id is looked up from the params; handleImControlInfo passes the
        // order here.
        if (!IMServiceFactory.getInstance().isIMAvailable()) {
            // IM not available: replace the given control info with a fixed state
            mInfo = IMServiceProvider.ContactBtnControlInfo(3)
        } else {
            view?.setIMSessionId(IMServiceFactory.getInstance().getSessionId(imParams))
        }
        view?.setContactBtnControlInfo(mInfo)
    }

    fun changeViewByNavStatus(isNav: Boolean) {
        // Ignored while the status is GONE, for example after onCreatePage and before
        // handleImControlInfo has run.
        if (visibleStatus == STATUS_VISIBLE) {
            view?.setViewType(if (isNav) ViewType.NAV_VIEW else ViewType.NOMAl_VIEW)
        }
    }

    fun onDestroyPage() {
        BroadcastHelper.unregisterReceiver(receiver)
    }

    fun forwardToSubTravelDetailPage(context: Context?) {
        SerialOrderUtils.prepareTravelDetail()
        val bundle = Bundle()
        // serialOid is still null if no "received" broadcast has arrived.
        bundle.putString("params_oid", serialOid)
        bundle.putString("params_travel_id", "")
        // The context has to be a RouterContext or null, or the cast throws.
        PageRouter.startPage(TravelDetailActivity::class.java, bundle, context as RouterContext?)
    }

    private fun getTripOrderInfo(oid: String, listener: OnGetOrderInfoListener) {
        val request = TripInfoRequest()
        // The callback carries the listener, this presenter and the oid it asked for.
        request.requestTripInfo(oid, "", TripOrderInfoCallback(listener, this, oid))
    }

    /**
     * Receives the result of a trip request: onSuccess with the order, or onFail.
     */
    interface OnGetOrderInfoListener {

        fun onSuccess(order: NTripInfoResponse.OrderInfo)

        fun onFail()
    }

}
