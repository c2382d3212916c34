/*
 * Opens the trip end page for the scene, order id and travel id that start puts in the intent.
 * onCreate sets up the evaluate component first, then requests the trip detail. When the detail
 * arrives, it fills the order cards, then shows either the questionnaire or the satisfaction
 * rating, then the evaluate detail entrance.
 */
package com.peltelin.driver.order_serving.tripend.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.model.NTripDetailResponse
import com.peltelin.driver.order_serving.tripend.component.evaluate.EvaluateComponent
import com.peltelin.driver.order_serving.tripend.request.TripDetailRequest

/**
 * The trip's end page for an order (its scene, order id and, for a carpool, travel id): the cards of
 * the trip's orders and the driver's rating or questionnaire, from the trip's detail.
 */
class TripEndActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hh_main_activity_trip_end)
        findViewById<TextView>(R.id.hh_trip_end_order).text =
            getString(R.string.hh_main_trip_end_order, intent.getStringExtra(EXTRA_OID))
        // Without an order id the page keeps only its layout and the order line, and no request is
        // sent.
        val oid = intent.getStringExtra(EXTRA_OID) ?: return
        // A missing extra gives scene 0.
        val scene = intent.getIntExtra(EXTRA_SCENE, 0)
        val travelId = intent.getStringExtra(EXTRA_TRAVEL_ID)
        val evaluate = findViewById<EvaluateComponent>(R.id.trip_end_evaluate)
        evaluate.initGlobalData(this, oid, scene, travelId ?: "")
        // The scene sets both flags: scene 1 (SCENE_ORDER) asks without the travel's orders, and
        // scene 3 asks as from the history. For example, scene 3 sends with_travel 1 and
        // from_history 1, while scene 1 sends 0 and 0.
        TripDetailRequest().request(oid, travelId, scene != 1, scene == 3, object : NetRequestCallback<NTripDetailResponse> {
            override fun onReceiveResponse(tag: String?, response: NTripDetailResponse?) {
                val data = response?.data ?: return
                // The answer can arrive after the page has begun to close; its views are then left
                // alone.
                if (isFinishing) return
                findViewById<TripEndOrderView>(R.id.trip_end_order_view)
                    .initTripEndOrderView(data.orderList, "trip_end", data.customerLink, travelId)
                // Without evaluate info the order cards are still filled, and the component keeps
                // what initGlobalData gave it.
                val info = data.evaluateInfo ?: return
                val questions = info.feedbackQuestionnaireList
                // A non-empty questionnaire takes priority; the satisfaction rating shows only
                // when the list is null or empty.
                if (!questions.isNullOrEmpty()) {
                    evaluate.refreshQuestionEvaluateView(true, questions, 0)
                } else {
                    info.feedbackSatisfaction?.let { evaluate.refreshEvaluateView(it) }
                }
                evaluate.refreshEvaluateDetailEntrance(info)
            }

            override fun onReceiveError(tag: String?, response: BaseNetResponse?) {
            }
        })
    }

    companion object {
        /** The scene of a trip end opened for an order. */
        const val SCENE_ORDER = 1
        const val EXTRA_SCENE = "params_scene"
        const val EXTRA_OID = "params_oid"
        const val EXTRA_TRAVEL_ID = "params_travel_id"

        @JvmStatic
        fun start(context: Context?, scene: Int, oid: String, travelId: String?) {
            // A null context falls back to the app context.
            val ctx = context ?: AppContextProvider.getInstance().context
            val intent = Intent(ctx, TripEndActivity::class.java)
                .putExtra(EXTRA_SCENE, scene)
                .putExtra(EXTRA_OID, oid)
                .putExtra(EXTRA_TRAVEL_ID, travelId)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity.
            if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx.startActivity(intent)
        }
    }
}
