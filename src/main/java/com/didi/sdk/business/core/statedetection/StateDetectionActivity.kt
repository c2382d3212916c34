/*
 * Builds a MultiTypeAdapter for two kinds of card, then drives the page from the view model:
 * startDetect leads to stateDetectData, which triggers the order and hot-place request; its
 * stateDetectCommonData fills the list and calls successStatus, which the status observer turns
 * into the success text. Loading and detection start only on a fresh start.
 */
package com.didi.sdk.business.core.statedetection

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.api.NaviService
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse
import com.didi.sdk.business.core.statedetection.data.StateDetectSelectorOrderListResponse
import com.didi.sdk.business.core.statedetection.data.StatusResult
import com.didi.sdk.business.core.statedetection.viewbinder.commonblock.CommonCyborgOrderViewBinder
import com.didi.sdk.business.core.statedetection.viewbinder.commonblock.CommonHotMapRecommendViewBinder
import com.didi.sdk.business.core.statedetection.viewmodel.StateDetectViewModel
import com.didi.sdk.tools.widgets.recyclerview.KfLinearLayoutManager
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 出车检测页 (the page [com.didi.sdk.business.core.statedetection.api.StateDetectionApi] opens):
 * runs the car-out check and shows where it stands; once the detection result is in, loads the
 * orders to pick and the hot places, lists them as cards and shows success.
 */
class StateDetectionActivity : FragmentActivity() {

    /**
     * Readable from outside but set only in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: StateDetectViewModel
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hh_state_detection_activity)
        val statusView = findViewById<TextView>(R.id.hh_state_detection_status)
        val adapter = MultiTypeAdapter()
        // Items are matched to binders by class, so the list may hold only these two data classes.
        adapter.register(StateDetectSelectorOrderListResponse.Data::class.java, CommonCyborgOrderViewBinder(this))
        // A tapped hot place with null navigation info starts no navigation.
        adapter.register(StateDetectHotMapRecommendResponse.RecommendData::class.java,
            CommonHotMapRecommendViewBinder(this) { navInfo, _ ->
                navInfo?.let { NaviService.getInstance().navigate(this, MapServiceProvider.NaviParams(it.lat, it.lng, it.title, 4, null)) }
            })
        findViewById<RecyclerView>(R.id.hh_state_detection_blocks).apply {
            layoutManager = KfLinearLayoutManager(this@StateDetectionActivity)
            this.adapter = adapter
        }
        viewModel = ViewModelProvider(this).get(StateDetectViewModel::class.java)
        // Any status other than Loading, Success and Timeout shows the error text.
        viewModel.stateDetectStatus.observe(this) { status ->
            statusView.setText(
                when (status) {
                    StatusResult.Loading -> R.string.hh_state_detection_loading
                    StatusResult.Success -> R.string.hh_state_detection_success
                    StatusResult.Timeout -> R.string.hh_state_detection_timeout
                    else -> R.string.hh_state_detection_error
                }
            )
        }
        // The emitted value itself is unused; each emission starts a new request for orders and
        // hot places.
        viewModel.stateDetectData.observe(this) { viewModel.requestCyborgOrderAndHotMapRecommend(true) }
        viewModel.stateDetectCommonData.observe(this) { common ->
            adapter.items = listOfNotNull(common.selectorOrderData, common.hotMapRecommendData)
            adapter.notifyDataSetChanged()
            // Success is reported after the cards are set, even when both blocks were null.
            viewModel.successStatus()
        }
        // On recreation the view model keeps its state and LiveData hands the latest values to the
        // new observers, so detection is not started twice.
        if (savedInstanceState == null) {
            viewModel.startLoading()
            viewModel.startDetect()
        }
    }
}
