/*
 * Wraps a HomePlatformRulesView created in code as the item view for platform rules rows. bind
 * forwards the ServInfo only when the item type is 12 and the data has that class. Any other item
 * throws in debug builds and is silently ignored otherwise, leaving the view as it was.
 */
package com.didi.sdk.business.core.home.component.viewholder.protocol

import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.business.core.home.api.HomeItemViewType
import com.didi.sdk.business.core.home.component.widgets.protocol.HomePlatformRulesView
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.model.HomePageInfo

class HomePlatformRulesViewHolder(itemView: View) :
    HHHomeListAdapter.AbsViewHolder(itemView) {

    companion object {
        fun build(root: ViewGroup): HomePlatformRulesViewHolder {
            return HomePlatformRulesViewHolder(HomePlatformRulesView(root.context))
        }
    }

    /**
     * The cast holds for holders made through build, which always passes a HomePlatformRulesView.
     */
    private val view = itemView as HomePlatformRulesView

    override fun bind(itemData: HomeItemViewType.ItemData, position: Int) {
        if (itemData.type == 12 && itemData.data is HomePageInfo.ServInfo) {
            view.bind(itemData.data as HomePageInfo.ServInfo)
        } else if (ApiConfig.getInstance().isDebug
        ) {
            throw IllegalStateException("The type(${itemData.type}) mismatch, expect type is 12")
        }
    }
}
