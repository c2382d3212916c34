package com.didi.sdk.business.core.hotmap.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.core.hotmap.R
import com.didi.sdk.business.core.hotmap.mode.KFPanelInfo

/**
 * The list of the hot map panel's reward recommendations: a header row, then a card per place; a
 * card's navigation tap goes to [listener] with the place and its recommend id.
 */
class RecommendListAdapter(private val listener: OnRecommendListListener?) : RecyclerView.Adapter<BaseViewHolder>() {

    interface OnRecommendListListener {
        fun onRecommendClick(navInfo: MapServiceProvider.NavInfo, recommendId: String?)
    }

    private val items = ArrayList<KFPanelInfo.IMultiItemType>()

    fun setData(panelInfo: KFPanelInfo?) {
        items.clear()
        // A null panel leaves the list empty.
        panelInfo?.let { items.addAll(it.toItems()) }
        // The whole list is redrawn on each set.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int) = items[position].itemType

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type other than the header gets a card layout.
        return if (viewType == KFPanelInfo.TYPE_REWARD_TITLE) {
            RewardRecommendTitleViewHolder(inflater.inflate(R.layout.hh_hotmapv2_item_reward_recommend_title, parent, false))
        } else {
            // Only cards get the listener; the header row takes no tap.
            RewardRecommendCardViewHolder(inflater.inflate(R.layout.hh_hotmapv2_item_reward_recommend_card, parent, false), listener)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = holder.bind(items[position])
}
