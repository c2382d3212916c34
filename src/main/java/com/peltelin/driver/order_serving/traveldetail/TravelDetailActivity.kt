package com.peltelin.driver.order_serving.traveldetail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.didi.sdk.business.api.CityLocationProvider
import com.didi.sdk.business.api.serving.order.ServingKeys.ServingKeysGroup.ActionKeys
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.map.mappoiselect.poiutil.GeoUtils
import com.peltelin.driver.R
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager
import com.didi.sdk.foundation.tools.BroadcastHelper
import com.peltelin.driver.order_serving.cancelconfirm.CancelConfirmActivity
import com.peltelin.driver.order_serving.carpool.statecontroller.CarpoolStateController
import com.peltelin.driver.order_serving.carpool.intercept.RoutePlanUtil
import com.peltelin.driver.order_serving.request.TripInfoRequest
import com.peltelin.driver.order_serving.serving.component.passengerinfo.presenter.PassengerCardTopPresenter
import com.peltelin.driver.order_serving.serving.component.serial.SerialOrderViewFactory
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.order_serving.serving.util.EndChargeDelayBehaviorMonitor
import com.peltelin.driver.order_serving.serving.util.RouterContext
import com.peltelin.driver.order_serving.serving.util.ServingRecoverRecorder
import com.peltelin.driver.order_serving.serving.util.ServingRecoverTimer
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse
import com.peltelin.driver.order_serving.traveldetail.view.TravelDetailTipView

/**
 * The page of an order in service (or of a carpool travel): the trip's tip, the passenger card
 * (the order's scene card, the running order's recommend-passenger entry and voice assistant, the
 * serial order's panel, when the trip has one the stopover point to confirm), a travel's route plan,
 * a serial order offered during the trip (its retry loads the trip again when it failed), for an
 * order that can still be cancelled the way to cancel it, and, while a travel's passenger is waited
 * for, the passenger-aboard button (its route is planned again). The trip's orders go into the hub's
 * order cache and the trip recorder's; while the page's order is in service it is the running order
 * and the app records it for a restart (both cleared when it is cancelled), and near its
 * destination watches whether the driver ends the charge.
 */
class TravelDetailActivity : AppCompatActivity(), RouterContext {

    private lateinit var tipView: TravelDetailTipView
    private lateinit var cardPresenter: PassengerCardTopPresenter
    /**
     * Set by each trip info answer; the serial view's retry shows only while this is true.
     */
    private var tripInfoFailed = false
    private val serialFactory = SerialOrderViewFactory(object : SerialOrderViewFactory.SerialOrderListener {
        override fun shouldShowRetry() = tripInfoFailed

        // Retry loads the whole trip again, not only the serial order.
        override fun onRetry() = requestTripInfo()

        override fun onDismiss() {}
    })
    private val carpoolController = CarpoolStateController()
    private val routePlanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The travel id is read from the page's own intent, not from the broadcast's.
            RoutePlanUtil().getRoutePlan(this@TravelDetailActivity, this@TravelDetailActivity.intent.getStringExtra(PARAMS_TRAVEL_ID), null)
            // The begin-charge button follows the cached order's new status.
            updateCarpoolState()
        }
    }

    private val orderReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val statusChanged = intent.action == ActionKeys.ACTION_ORDER_STATUS_CHANGED
            // Status changes carry the order under parameter_order_change_oid, as
            // BaseWaitPassengerState sends it; cancel broadcasts carry it under PARAMS_OID.
            val oid = intent.getStringExtra(if (statusChanged) "parameter_order_change_oid" else PARAMS_OID)
            // Broadcasts for other orders are ignored. A null id matches only when the page itself
            // has no order.
            if (oid != this@TravelDetailActivity.intent.getStringExtra(PARAMS_OID)) return
            if (statusChanged) {
                // The cached order is read again: an unfinished one stays running, and a finished
                // one is ended.
                watchOrder()
            } else {
                // When the order is cancelled, the recover timer stops and the order stops running
                // if it is the running one.
                ServingRecoverTimer.clear()
                OrderCache.getInstance().endOrder(oid)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hh_serving_activity_travel_detail)
        tipView = findViewById(R.id.travel_detail_tip_view)
        cardPresenter = PassengerCardTopPresenter(this).apply {
            setView(findViewById(R.id.travel_detail_passenger_card))
            onCreatePage()
        }
        val oid = intent.getStringExtra(PARAMS_OID)
        val travelId = intent.getStringExtra(PARAMS_TRAVEL_ID)
        // The serial view is added before the trip loads; its retry depends on tripInfoFailed.
        serialFactory.getView(this, findViewById<ViewGroup>(R.id.travel_detail_serial_container), "serial")
        // This stays registered until onDestroy, so status changes and cancels are heard while the
        // page is behind another.
        BroadcastHelper.registerReceiver(orderReceiver, ActionKeys.ACTION_ORDER_STATUS_CHANGED,
            ActionKeys.ACTION_ORDER_CANCELED_BY_DRIVER, ActionKeys.ACTION_ORDER_CANCEL_BY_PASSENGER)
        // The order is shown from this request's callback, once its answer has filled the cache;
        // nothing shows it before that.
        requestTripInfo()
        if (!oid.isNullOrEmpty()) cardPresenter.getSceneCardPresenter().getSceneCardInfo(oid)
        // Only a carpool travel gets the passenger-aboard button and route-plan broadcasts.
        if (!travelId.isNullOrEmpty()) {
            findViewById<View>(R.id.travel_detail_begin_charge).setOnClickListener { carpoolController.beginCharge() }
            BroadcastHelper.registerReceiver(routePlanReceiver, "action_route_plan_query")
        }
    }

    /** The trip's orders are kept: the page's order, its card, its cancel and watch, a travel's route plan. */
    private fun showOrder(oid: String?, travelId: String?) {
        // This needs the order already in the cache; with no cached order, the cancel button stays
        // hidden.
        if (OrderCache.getInstance().getOrder(oid)?.isCancelable == true) {
            findViewById<View>(R.id.travel_detail_cancel).apply {
                visibility = View.VISIBLE
                setOnClickListener { CancelConfirmActivity.actionStart(this@TravelDetailActivity, oid!!, null) }
            }
        }
        // The recover timer starts only when watchOrder finds an unfinished order.
        if (watchOrder()) ServingRecoverTimer.startTimer()
        // Refreshed again now that the cache holds the trip's orders.
        cardPresenter.onResumePage()
        // a carpool travel: its route plan, kept for the navigation
        if (!travelId.isNullOrEmpty()) {
            RoutePlanUtil().getRoutePlan(this, travelId, null)
            updateCarpoolState()
        }
    }

    /**
     * The page's order, unless finished (then it no longer runs): the running order, its id and
     * status recorded; with the driver's position, its end-charge monitor started (the driver's
     * distance to the destination).
     */
    private fun watchOrder(): Boolean {
        val oid = intent.getStringExtra(PARAMS_OID)
        // A finished order counts as absent, so it stops being the running order.
        val order = OrderCache.getInstance().getOrder(oid)?.takeUnless { it.isFinished }
        if (order == null) {
            // This ends the order only if it is the running one.
            OrderCache.getInstance().endOrder(oid)
            return false
        }
        OrderCache.getInstance().putOrder(order, true)
        ServingRecoverRecorder.update(order.mOrderId)
        ServingRecoverRecorder.update(order.mStatus)
        // With no known position, no monitor starts; newInstance can also return null.
        CityLocationProvider.getInstance().currentLocation?.let {
            // getDistance takes longitude before latitude, and the distance is cut to an Int.
            EndChargeDelayBehaviorMonitor.newInstance(order, GeoUtils.getDistance(order.mToLng, order.mToLat, it.longitude, it.latitude).toInt())?.start()
        }
        return true
    }

    private fun updateCarpoolState() {
        // The controller gets the latest cached status first, so the button matches it.
        OrderCache.getInstance().getOrder(intent.getStringExtra(PARAMS_OID))?.let { carpoolController.onOrderStatus(it) }
        findViewById<View>(R.id.travel_detail_begin_charge).visibility =
            if (carpoolController.isWaitingPassenger()) View.VISIBLE else View.GONE
    }

    private fun requestTripInfo() {
        val oid = intent.getStringExtra(PARAMS_OID)
        val travelId = intent.getStringExtra(PARAMS_TRAVEL_ID)
        TripInfoRequest().requestTripInfo(oid, travelId, object : NetRequestCallback<NTripInfoResponse> {
            override fun onReceiveResponse(tag: String?, response: NTripInfoResponse?) {
                // An answer that comes after the page finishes is dropped. A non-zero errno
                // neither loads the trip nor sets tripInfoFailed, so the retry shows as before.
                if (isFinishing || response == null || response.errno != 0) return
                tripInfoFailed = false
                tipView.initData(response.travel_list?.tips)
                // The orders are cached without becoming the running order; watchOrder picks the
                // running one.
                response.travel_list?.order_list?.forEach { OrderCache.getInstance().putOrder(it, false) }
                // The list is copied into the ArrayList<NOrderInfo> that init takes; null when the
                // trip has no order list.
                AudioRecordServingCacheManager.init(response.travel_list?.order_list?.let { ArrayList<NOrderInfo>(it) })
                showOrder(oid, travelId)
                val order = response.travel_list?.order_list?.find { it.orderId == oid }
                if (order?.stopoverAddress != null) cardPresenter.getArrivePointPresenter().showStopover(order.orderId!!, order.stopoverAddress)
            }

            override fun onReceiveError(tag: String?, response: BaseNetResponse?) {
                tripInfoFailed = true
                // The tip is cleared rather than left from an earlier load.
                if (!isFinishing) tipView.initData(null)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every return to the page, as well as after each trip load.
        cardPresenter.onResumePage()
    }

    override fun onDestroy() {
        // Releases what onCreate set up: the presenter, the serial factory, the controller and
        // both receivers.
        cardPresenter.onDestroyPage()
        serialFactory.release()
        carpoolController.release()
        BroadcastHelper.unregisterReceiver(routePlanReceiver)
        BroadcastHelper.unregisterReceiver(orderReceiver)
        super.onDestroy()
    }

    companion object {
        /**
         * These are the intent extra keys; cancel broadcasts also carry the order id under
         * PARAMS_OID.
         */
        const val PARAMS_OID = "params_oid"
        const val PARAMS_TRAVEL_ID = "params_travel_id"
    }
}
