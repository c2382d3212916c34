/*
 * Shows a published travel's choose-order page. The travel id comes from the intent extra;
 * loadPage asks the view model for the pages, which are shown as plain text lines, and any error
 * message is shown below them. The more button loads the "more" menu, and each menu that arrives
 * opens the cancel-travel dialog, whose cancel action leads to travelCancelled and then to finish.
 */
package com.didi.sdk.business.core.sfc.chooseorder.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.chooseorder.viewmodel.SFCChooseOrderViewModel
import com.didi.sdk.business.core.sfc.chooseorder.widget.SFCCancelTravelDialog

/** 选单页: the orders a driver can pick for one published travel, and the travel's "more" menu. */
class SFCChooseOrderActivity : FragmentActivity() {

    private val viewModel: SFCChooseOrderViewModel by viewModels()

    /**
     * Read lazily from the intent; a missing extra becomes an empty string, which is still passed
     * to the view model.
     */
    private val travelId by lazy { intent.getStringExtra(EXTRA_TRAVEL_ID).orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hh_sfc_activity_choose_order)
        val orders = findViewById<TextView>(R.id.order_list)
        val error = findViewById<TextView>(R.id.error_text)
        // Example: a page titled "A" with cards titled "x" and "y" gives the lines A, x and y;
        // pages are joined by newlines, and a missing title shows as an empty line.
        viewModel.pages.observe(this) { pages ->
            orders.text = pages.orEmpty().joinToString("\n") { page ->
                (listOf(page.title.orEmpty()) + page.list.orEmpty().map { it.cardInfo?.title.orEmpty() }).joinToString("\n")
            }
        }
        viewModel.error.observe(this) { msg ->
            error.visibility = if (msg.isNullOrEmpty()) View.GONE else View.VISIBLE
            error.text = msg
        }
        // Finishes only when true is posted.
        viewModel.travelCancelled.observe(this) { if (it) finish() }
        // The "more" menu comes up as the cancel-travel dialog; its cancel action cancels the travel.
        viewModel.moreMenu.observe(this) { menu ->
            SFCCancelTravelDialog.show(menu, object : SFCCancelTravelDialog.OnOperateListener {
                override fun onClick(actionType: String) {
                    // Only the "cancel_travel" action does anything; other actions are ignored.
                    if (actionType == ACTION_CANCEL_TRAVEL) viewModel.cancelTravel(travelId)
                }
            })
        }
        findViewById<View>(R.id.more_button).setOnClickListener { viewModel.loadMoreMenu(travelId) }
        viewModel.loadPage(travelId)
    }

    companion object {
        const val EXTRA_TRAVEL_ID = "travel_id"
        private const val ACTION_CANCEL_TRAVEL = "cancel_travel"

        @JvmStatic
        fun start(context: Context?, travelId: String) {
            // A null context starts nothing.
            context ?: return
            val intent = Intent(context, SFCChooseOrderActivity::class.java).putExtra(EXTRA_TRAVEL_ID, travelId)
            // Only a non-Activity context needs the new-task flag.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
