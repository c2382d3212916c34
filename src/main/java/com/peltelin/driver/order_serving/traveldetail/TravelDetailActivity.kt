package com.peltelin.driver.order_serving.traveldetail

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.carpool.intercept.RoutePlanUtil
import com.peltelin.driver.order_serving.request.TripInfoRequest
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgPresenter
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.RecommendPsgView
import com.peltelin.driver.order_serving.serving.component.scenecard.presenter.SceneCardPresenter
import com.peltelin.driver.order_serving.serving.component.scenecard.view.SceneCardView
import com.peltelin.driver.order_serving.serving.component.stopoverpoint.ArriveStopoverPointPresenter
import com.peltelin.driver.order_serving.serving.component.stopoverpoint.view.ArriveStopoverPointView
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse
import com.peltelin.driver.order_serving.traveldetail.view.TravelDetailTipView

/**
 * The page of an order in service (or of a carpool travel): the trip's tip, the order's scene card,
 * the running order's recommend-passenger entry, when the trip has one the stopover point to
 * confirm, and a travel's route plan.
 */
class TravelDetailActivity : AppCompatActivity() {

    private lateinit var tipView: TravelDetailTipView
    private lateinit var sceneCardPresenter: SceneCardPresenter
    private lateinit var stopoverPresenter: ArriveStopoverPointPresenter
    private lateinit var recommendPsgPresenter: RecommendPsgPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hh_serving_activity_travel_detail)
        tipView = findViewById(R.id.travel_detail_tip_view)
        sceneCardPresenter = SceneCardPresenter(this).apply {
            setView(findViewById<SceneCardView>(R.id.travel_detail_scene_card))
            onCreatePage()
        }
        stopoverPresenter = ArriveStopoverPointPresenter(this).apply {
            setView(findViewById<ArriveStopoverPointView>(R.id.travel_detail_stopover_point))
            onCreate()
        }
        recommendPsgPresenter = RecommendPsgPresenter(this).apply {
            setView(findViewById<RecommendPsgView>(R.id.travel_detail_recommend_psg))
            onCreate()
        }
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
        if (!oid.isNullOrEmpty()) sceneCardPresenter.getSceneCardInfo(oid)
        // a carpool travel: its route plan, kept for the navigation
        if (!travelId.isNullOrEmpty()) RoutePlanUtil().getRoutePlan(this, travelId, null)
    }

    override fun onResume() {
        super.onResume()
        stopoverPresenter.onResume()
        recommendPsgPresenter.onResume()
    }

    companion object {
        const val PARAMS_OID = "params_oid"
        const val PARAMS_TRAVEL_ID = "params_travel_id"
    }
}
