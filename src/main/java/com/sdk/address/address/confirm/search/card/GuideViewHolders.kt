package com.sdk.address.address.confirm.search.card

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sdk.address.R
import com.sdk.address.address.confirm.destination.card.PoiAddress
import com.sdk.poibase.model.RpcPoi

/**
 * The head row of the search guide list: the point found, and a hint while the map is dragged or
 * when there is nothing to recommend.
 */
class HeadViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.poi_one_address_guide_head, parent, false)
) {
    private val nameView: TextView = itemView.findViewById(R.id.guide_head_name)
    private val hintView: TextView = itemView.findViewById(R.id.guide_head_hint)

    fun setData(poi: RpcPoi?, isDrag: Boolean, onlyHead: Boolean) {
        nameView.text = poi?.base_info?.displayname
        // The hint shows while the map is dragged, or when the head is the only row.
        hintView.visibility = if (isDrag || onlyHead) View.VISIBLE else View.GONE
    }
}

/**
 * A recommended address row of the search guide list; the chosen one is shown selected.
 */
class ItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.poi_one_address_guide_item, parent, false)
) {
    private val nameView: TextView = itemView.findViewById(R.id.guide_item_name)
    private val addressView: TextView = itemView.findViewById(R.id.guide_item_address)

    fun setData(address: PoiAddress?) {
        nameView.text = address?.poi?.base_info?.displayname
        addressView.text = address?.poi?.base_info?.address
        // Null counts as unselected, so a recycled row loses an old highlight.
        itemView.isSelected = address?.isSelected == true
    }

    fun setBottomMargin(bottomMargin: Float) {
        // Nothing happens when the row's layout params carry no margins.
        val params = itemView.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // Fractions are dropped, so 12.7 becomes 12 px.
        params.bottomMargin = bottomMargin.toInt()
        // Set back on the view so the new margin takes effect on the next layout.
        itemView.layoutParams = params
    }

    fun setOnClickListener(listener: View.OnClickListener) {
        itemView.setOnClickListener(listener)
    }
}
