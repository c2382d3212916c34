package com.sdk.address.address.confirm.destination.card

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sdk.address.R
import com.sdk.poibase.model.RpcPoi

/**
 * The head row of the destination guide list: the point the user picked.
 */
class HeadHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.poi_one_address_guide_head, parent, false)
) {
    private val nameView: TextView = itemView.findViewById(R.id.guide_head_name)

    fun bind(poi: RpcPoi?) {
        // A missing place or base_info sets the text to null, which clears a recycled row.
        nameView.text = poi?.base_info?.displayname
    }
}

/**
 * A recommended address row of the destination guide list; the chosen one is shown selected.
 */
class ItemHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.poi_one_address_guide_item, parent, false)
) {
    private val nameView: TextView = itemView.findViewById(R.id.guide_item_name)
    private val addressView: TextView = itemView.findViewById(R.id.guide_item_address)

    fun bind(address: PoiAddress?) {
        nameView.text = address?.poi?.base_info?.displayname
        addressView.text = address?.poi?.base_info?.address
        // Selected only when the address is present and marked. Null counts as unselected, so a
        // recycled row loses an old highlight.
        itemView.isSelected = address?.isSelected == true
    }

    fun setOnClickListener(listener: View.OnClickListener) {
        itemView.setOnClickListener(listener)
    }
}
