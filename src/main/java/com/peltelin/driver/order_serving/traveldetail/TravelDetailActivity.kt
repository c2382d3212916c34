package com.peltelin.driver.order_serving.traveldetail

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.carpool.intercept.RoutePlanUtil
import com.peltelin.driver.order_serving.request.TripInfoRequest
import com.peltelin.driver.order_serving.serving.component.passengerinfo.presenter.PassengerCardTopPresenter
import com.peltelin.driver.order_serving.serving.util.RouterContext
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse
import com.peltelin.driver.order_serving.traveldetail.view.TravelDetailTipView

/**
 * The page of an order in service (or of a carpool travel): the trip's tip, the passenger card
 * (the order's scene card, the running order's recommend-passenger entry and voice assistant, the
 * serial order's panel, when the trip has one the stopover point to confirm), and a travel's route plan.
 */
class TravelDetailActivity : AppCompatActivity(), RouterContext {

    private lateinit var tipView: TravelDetailTipView
    private lateinit var cardPresenter: PassengerCardTopPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hh_serving_activity_travel_detail)
        tipView = findViewById(R.id.travel_detail_tip_view)
        cardPresenter = PassengerCardTopPresenter(this).apply {
            setView(findViewById(R.id.travel_detail_passenger_card))
            onCreatePage()
        }
        val stopoverPresenter = cardPresenter.getArrivePointPresenter()
        val oid = intent.getStringExtra(PARAMS_OID)
        val travelId = intent.getStringExtra(PARAMS_TRAVEL_ID)
        TripInfoRequest().requestTripInfo(oid, travelId, object : NetRequestCallback<NTripInfoResponse> {
            override fun onReceiveResponse(tag: String?, response: NTripInfoResponse?) {
                if (isFinishing || response == null || response.errno != 0) return
                tipView.initData(response.travel_list?.tips)
                val order = response.travel_list?.order_list?.find { it.orderId == oid }
                if (order?.stopoverAddress != null) stopoverPresenter.showStopover(order.orderId!!, order.stopoverAddress)
            }

            override fun onReceiveError(tag: String?, response: BaseNetResponse?) {
                if (!isFinishing) tipView.initData(null)
            }
        })
        if (!oid.isNullOrEmpty()) cardPresenter.getSceneCardPresenter().getSceneCardInfo(oid)
        // a carpool travel: its route plan, kept for the navigation
        if (!travelId.isNullOrEmpty()) RoutePlanUtil().getRoutePlan(this, travelId, null)
    }

    override fun onResume() {
        super.onResume()
        cardPresenter.onResumePage()
    }

    override fun onDestroy() {
        cardPresenter.onDestroyPage()
        super.onDestroy()
    }

    companion object {
        const val PARAMS_OID = "params_oid"
        const val PARAMS_TRAVEL_ID = "params_travel_id"
    }
}
