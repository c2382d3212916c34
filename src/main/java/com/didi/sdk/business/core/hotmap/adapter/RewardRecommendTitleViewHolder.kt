/*
 * Shows or hides the header icon of the reward-recommendation title row, treating the item's data
 * as the image source string.
 */
package com.didi.sdk.business.core.hotmap.adapter

import android.view.View
import com.didi.sdk.business.core.hotmap.R
import com.didi.sdk.business.core.hotmap.mode.KFPanelInfo
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.NetImageView

class RewardRecommendTitleViewHolder(itemView: View) : BaseViewHolder(itemView) {
    private val headerImageView = itemView.findViewById<NetImageView>(R.id.reward_recommend_title_icon)

    override fun bind(item: KFPanelInfo.IMultiItemType) {
        // A payload that is not a String becomes null here.
        val headerIcon = item.data as? String
        if (!StringUtils.Highlighter.isEmpty(headerIcon)) {
            headerImageView.load(headerIcon)
            headerImageView.visibility = View.VISIBLE
        } else {
            // GONE, unlike INVISIBLE, frees the icon's space in the row.
            headerImageView.visibility = View.GONE
        }
    }
}
