/*
 * Binds one hot place of the recommendation card into the shared line layout: the name becomes the
 * text and the divider follows the item's isSelected flag. A tap builds a navigation target from
 * the item's lat, lng and name and hands it, with the holder's position, to the callback the card
 * supplies, which decides what the choice does.
 */
package com.didi.sdk.business.core.statedetection.viewbinder.commonblock

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse
import me.drakeet.multitype.ItemViewBinder

/** One hot place of the hot places card; a tap hands the place (to navigate to) and its index to [callback]. */
class HotMapItemViewBinder(
    private val mContext: Context,
    private val callback: (navInfo: MapServiceProvider.NavInfo?, index: Int) -> Unit
) : ItemViewBinder<StateDetectHotMapRecommendResponse.RecommendData.RecommendItem, HotMapItemViewBinder.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.tv_line)
        val divider: View = view.findViewById(R.id.line_divider)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(inflater.inflate(R.layout.hh_state_detection_item_line, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: StateDetectHotMapRecommendResponse.RecommendData.RecommendItem) {
        holder.text.text = item.name
        // isSelected only toggles the divider here; it changes nothing else on the line.
        holder.divider.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        // The listener is replaced on every bind, so a recycled holder always reports the item it
        // shows now.
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens, not when the item was bound, so items
            // inserted or removed since binding are taken into account.
            callback(MapServiceProvider.NavInfo(item.lat, item.lng, item.name), getPosition(holder))
        }
    }
}
