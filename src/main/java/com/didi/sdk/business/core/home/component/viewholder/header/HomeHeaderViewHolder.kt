/*
 * Binds the home list header row of item type 0 to a HomeHeaderContainerView that build creates in
 * code. A full bind passes the whole HeaderInfo, and a partial bind forwards the payload map for
 * the container to read.
 */
package com.didi.sdk.business.core.home.component.viewholder.header

import android.view.View
import android.view.ViewGroup

import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.api.HomeItemViewType
import com.didi.sdk.business.core.home.component.widgets.header.HomeHeaderContainerView
import com.didi.sdk.business.core.home.model.HomePageInfo

/**
 * 首页头部容器的 ViewHolder。
 */
class HomeHeaderViewHolder(itemView: View) : HHHomeListAdapter.AbsViewHolder(itemView) {
    /**
     * The cast throws ClassCastException unless the holder wraps a HomeHeaderContainerView, as
     * build provides.
     */
    private val _view = itemView as HomeHeaderContainerView

    companion object {
        fun build(root: ViewGroup): HomeHeaderViewHolder {
            val ctx = root.getContext()
            val view = HomeHeaderContainerView(ctx)
            return HomeHeaderViewHolder(view)
        }
    }

    override fun bind(itemData: HomeItemViewType.ItemData, position: Int) {
        // A mismatch throws only in debug builds, and in release the header keeps its previous
        // content.
        if (itemData.type == 0 && itemData.data is HomePageInfo.HeaderInfo) {
            _view.bind(itemData.data as HomePageInfo.HeaderInfo)
        } else {
            if (ApiConfig.getInstance().isDebug) {
                throw IllegalStateException("The type(${itemData.type}) mismatch, expect type is 0")
            }
        }
    }

    override fun bindPartial(payloads: MutableMap<String, Any?>, position: Int) {
        // Every payload map is forwarded, even an empty one, with no key check here.
        _view.bindPartial(payloads)
    }
}
