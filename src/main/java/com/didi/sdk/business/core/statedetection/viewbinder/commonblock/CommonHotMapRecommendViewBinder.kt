/*
 * Renders a recommendation card in a multitype list: a header with an icon and title that opens
 * the hot map, above a nested vertical list of recommended items. Each bind reports a show event,
 * registers the item binder on the nested adapter, flags the items, and copies them into the list
 * that adapter reads. Taps on items go to the constructor callback with their nav info and index.
 * A null or empty item list skips binding altogether.
 */
package com.didi.sdk.business.core.statedetection.viewbinder.commonblock

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.core.hotmap.api.HotMapApi
import com.didi.sdk.business.core.statedetection.StateDetectReporter
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse
import com.didi.sdk.business.core.statedetection.databinding.HhStateDetectionItemCommonHotmapRecommendCardLayoutBinding
import com.didi.sdk.tools.widgets.recyclerview.KfLinearLayoutManager
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 推荐热点block
 *
 */
class CommonHotMapRecommendViewBinder(
    private val mContext: Context,
    private val callback: (navInfo: MapServiceProvider.NavInfo?, index: Int) -> Unit
) :
    ItemViewBinder<StateDetectHotMapRecommendResponse.RecommendData, CommonHotMapRecommendViewBinder.ViewHolder>() {
    /**
     * One adapter and one backing list serve every holder this binder creates, and each bind
     * refills both.
     */
    private val multiTypeAdapter = MultiTypeAdapter()
    private val items = ArrayList<Any>()
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            HhStateDetectionItemCommonHotmapRecommendCardLayoutBinding.inflate(
                inflater,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: StateDetectHotMapRecommendResponse.RecommendData) {
        val items = item.items
        // Returning here also skips the show report and the click listener setup.
        if (items.isNullOrEmpty()) {
            return
        }
        StateDetectReporter.StateDetectTracker.hotMapRecommend.show()
        // Runs on every bind, each time registering a new item binder that forwards to callback.
        multiTypeAdapter.register(
            StateDetectHotMapRecommendResponse.RecommendData.RecommendItem::class.java,
            HotMapItemViewBinder(mContext) { navInfo: MapServiceProvider.NavInfo?, index: Int ->
                callback(navInfo, index)
            }
        )
        holder.binding.run {
            ivHeadIcon.loadImage(item.headIcon)
            tvTitle.text = item.title
            clickArea.setOnClickListener {
                StateDetectReporter.StateDetectTracker.hotMapRecommend.click()
                // If mContext is not an Activity, the safe cast passes null to open.
                HotMapApi.getInstance().open(mContext as? Activity)
            }
            rvRecommend.layoutManager = KfLinearLayoutManager(mContext)
            rvRecommend.isFocusableInTouchMode = false
            rvRecommend.adapter = multiTypeAdapter
            // Clearing first stops items from earlier binds from piling up in the shared list.
            this@CommonHotMapRecommendViewBinder.items.clear()
            items.run {
                // With three items, indices 0 and 1 become selected and index 2 does not; a single
                // item is never selected.
                this.forEachIndexed { index, recommendItem ->
                    recommendItem.isSelected = index != this.lastIndex
                }
            }
            this@CommonHotMapRecommendViewBinder.items.addAll(items)
            multiTypeAdapter.items = this@CommonHotMapRecommendViewBinder.items
            multiTypeAdapter.notifyDataSetChanged()
        }
    }

    class ViewHolder(val binding: HhStateDetectionItemCommonHotmapRecommendCardLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)
}
