package com.didi.sdk.business.core.sfc.pre

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.pre.tracking.SFCTravelRouteDialogManager

/**
 * 行前详情: a travel (or a passenger card) before the trip starts, with its title and tip; it asks
 * whether the travel's route may be switched.
 */
class SFCTravelBeforeDetailActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hh_sfc_activity_travel_before_detail)
        // When no title was passed, the order id is shown as the title. A start with neither shows
        // an empty title.
        val title = intent.getStringExtra(EXTRA_TITLE) ?: intent.getStringExtra(EXTRA_ORDER_ID)
        findViewById<TextView>(R.id.title_text).text = title.orEmpty()
        findViewById<TextView>(R.id.tip_text).text = intent.getStringExtra(EXTRA_TIP).orEmpty()
        // Before the trip, the travel may offer to switch its route: asked each time the page opens.
        SFCTravelRouteDialogManager.processTravelRouteShowDialog(intent.getStringExtra(EXTRA_TRAVEL_ID))
    }

    companion object {
        const val EXTRA_TRAVEL_ID = "travel_id"
        const val EXTRA_ORDER_ID = "oid"
        const val EXTRA_TITLE = "title"
        const val EXTRA_TIP = "tip"

        /**
         * There are two entry points: one passes the order id, which is shown as the title, and
         * the other passes a title and tip. Both carry the travel id.
         */
        @JvmStatic
        fun start(context: Context?, travelId: String?, oid: String?) {
            launch(context, Intent().putExtra(EXTRA_TRAVEL_ID, travelId).putExtra(EXTRA_ORDER_ID, oid))
        }

        @JvmStatic
        fun start(context: Context?, travelId: String?, title: String?, tip: String?) {
            launch(context, Intent().putExtra(EXTRA_TRAVEL_ID, travelId).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_TIP, tip))
        }

        private fun launch(context: Context?, intent: Intent) {
            // A null context starts nothing.
            context ?: return
            intent.setClass(context, SFCTravelBeforeDetailActivity::class.java)
            // Android refuses to start an activity from a non-Activity context unless
            // FLAG_ACTIVITY_NEW_TASK is set.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
