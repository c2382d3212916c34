/*
 * Binds one order of the orders-to-pick card into the shared line layout, showing its title and
 * price and a divider when the card has set showDivider. No click handling is set on the line.
 */
package com.didi.sdk.business.core.statedetection.viewbinder.commonblock

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.core.statedetection.data.StateDetectSelectorOrderListResponse
import me.drakeet.multitype.ItemViewBinder

/** One order of the orders-to-pick card: its title and price, with a divider unless it is the last. */
class SelectorOrderViewBinder(private val mContext: Context) :
    ItemViewBinder<StateDetectSelectorOrderListResponse.SelectorOrder, SelectorOrderViewBinder.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.tv_line)
        val divider: View = view.findViewById(R.id.line_divider)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(inflater.inflate(R.layout.hh_state_detection_item_line, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: StateDetectSelectorOrderListResponse.SelectorOrder) {
        // Nulls are dropped before joining with two spaces: title "A" and price "12" give "A  12",
        // a missing price gives just "A", and both missing give an empty line.
        holder.text.text = listOfNotNull(item.title, item.price).joinToString("  ")
        // showDivider is only read here; it stays false unless the card marks the order.
        holder.divider.visibility = if (item.showDivider) View.VISIBLE else View.GONE
    }
}
