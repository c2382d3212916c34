/*
 * Fills a reward-recommendation card from a list item whose data should be a RewardRecommend. bind
 * writes the title and distance text, passes the extra info, tags and labels to the add helpers
 * for their three layouts, and wires the navigation button. A tap on that button goes through
 * onCardClick, which gives the coordinates, title and recommend id to the optional list listener
 * and then records the tags with RecommendTracker.
 */
package com.didi.sdk.business.core.hotmap.adapter

import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.core.hotmap.R
import com.didi.sdk.business.core.hotmap.track.RecommendTracker
import com.didi.sdk.business.core.hotmap.mode.KFPanelInfo
import com.didi.sdk.business.core.hotmap.mode.RewardRecommend
import com.didi.sdk.tools.widgets.KfTextView

class RewardRecommendCardViewHolder(itemView: View, private val listener: RecommendListAdapter.OnRecommendListListener?) : BaseViewHolder(itemView) {
    private val titleView = itemView.findViewById<KfTextView>(R.id.reward_recommend_title_tv)
    private val extraInfoLayout = itemView.findViewById<LinearLayout>(R.id.reward_recommend_extra_info_ll)
    private val tagsLayout = itemView.findViewById<LinearLayout>(R.id.reward_recommend_tags_ll)
    private val labelsLayout = itemView.findViewById<LinearLayout>(R.id.reward_recommend_labels_ll)
    private val distanceDescView = itemView.findViewById<KfTextView>(R.id.reward_recommend_distance_desc_tv)
    private val naviButton = itemView.findViewById<KfTextView>(R.id.reward_recommend_navi_tv)

    override fun bind(item: KFPanelInfo.IMultiItemType) {
        // A payload that is not a RewardRecommend makes dataInfo null, so both text views get null
        // text and the helpers get null collections.
        val dataInfo = item.data as? RewardRecommend
        titleView.text = dataInfo?.title
        distanceDescView.text = dataInfo?.distanceDesc
        // The click handler captures dataInfo to build the navigation target on tap, so it is only
        // attached when data is present.
        if (dataInfo != null) {
            naviButton.setOnClickListener { v -> onCardClick(this, dataInfo, dataInfo, v) }
        }
        addExtInfo(extraInfoLayout, dataInfo?.extraInfo)
        addRecommendTag(tagsLayout, dataInfo?.tags)
        addRecommendLabel(labelsLayout, dataInfo?.labels)
    }

    private fun onCardClick(holder: RewardRecommendCardViewHolder, info: RewardRecommend, item: RewardRecommend, view: View) {
        // With no listener, the navigation request is dropped, but the click is still tracked on
        // the next line.
        holder.listener?.onRecommendClick(MapServiceProvider.NavInfo(info.lat, info.lng, info.title), item.recommendId)
        RecommendTracker.trackClick(item.tags)
    }
}
