/*
 * Binds the home list row of item type 16 to a HomeJinGangView that build creates in code. A full
 * bind passes the JinGangInfo items, and a partial bind passes only the payload's "r" entry.
 */
package com.didi.sdk.business.core.home.component.viewholder.header

import android.view.View
import android.view.ViewGroup

import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.api.HomeItemViewType
import com.didi.sdk.business.core.home.component.widgets.jingang.HomeJinGangView
import com.didi.sdk.business.core.home.model.HomePageInfo

class HomeHeaderJinGangWeiViewHolder(itemView: View) : HHHomeListAdapter.AbsViewHolder(itemView) {
    /**
     * The cast throws ClassCastException unless the holder wraps a HomeJinGangView, as build
     * provides.
     */
    private val _view = itemView as HomeJinGangView

    companion object {
        fun build(root: ViewGroup): HomeHeaderJinGangWeiViewHolder {
            val ctx = root.getContext()
            val view = HomeJinGangView(ctx)
            return HomeHeaderJinGangWeiViewHolder(view)
        }
    }

    override fun bind(itemData: HomeItemViewType.ItemData, position: Int) {
        // A type or payload mismatch throws only in debug builds, and in release the row keeps its
        // previous content.
        if (itemData.type == 16 && itemData.data is HomePageInfo.JinGangInfo) {
            _view.bind((itemData.data as HomePageInfo.JinGangInfo).items, position)
        } else {
            if (ApiConfig.getInstance().isDebug) {
                throw IllegalStateException("The type(${itemData.type}) mismatch, expect type is 16")
            }
        }
    }

    override fun bindPartial(payloads: MutableMap<String, Any?>, position: Int) {
        if (payloads.containsKey("r")) {
            // A non-list "r" value becomes null through the safe cast, and a payload without "r"
            // leaves the view unchanged.
            _view.bind(payloads["r"] as? List<*>, position)
        }
    }
}
