package com.peltelin.driver.order_serving.tripend.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.didi.sdk.business.api.AppContextProvider
import com.peltelin.driver.R

/** The trip's end page for an order (its scene, order id and, for a carpool, travel id). */
class TripEndActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hh_main_activity_trip_end)
        findViewById<TextView>(R.id.hh_trip_end_order).text =
            getString(R.string.hh_main_trip_end_order, intent.getStringExtra(EXTRA_OID))
    }

    companion object {
        /** The scene of a trip end opened for an order. */
        const val SCENE_ORDER = 1
        const val EXTRA_SCENE = "params_scene"
        const val EXTRA_OID = "params_oid"
        const val EXTRA_TRAVEL_ID = "params_travel_id"

        @JvmStatic
        fun start(context: Context?, scene: Int, oid: String, travelId: String?) {
            val ctx = context ?: AppContextProvider.getInstance().context
            val intent = Intent(ctx, TripEndActivity::class.java)
                .putExtra(EXTRA_SCENE, scene)
                .putExtra(EXTRA_OID, oid)
                .putExtra(EXTRA_TRAVEL_ID, travelId)
            if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx.startActivity(intent)
        }
    }
}
