/*
 * Binds a MoreMenu item into a multitype list as a single TextView cell, and sets the click
 * listener anew on each bind so a recycled cell reports the item it now shows.
 */
package com.didi.sdk.business.core.sfc.modifytravel.view.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.chooseorder.model.MoreMenu
import me.drakeet.multitype.ItemViewBinder

/** One cell of the "more" menu grid: its label; a click hands the menu item to [onClick]. */
class MoreMenuItemBinder(private val onClick: (MoreMenu) -> Unit) :
    ItemViewBinder<MoreMenu, MoreMenuItemBinder.ViewHolder>() {

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * The inflated layout's root has to be a TextView, or this cast throws.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(inflater.inflate(R.layout.hh_sfc_layout_more_menu_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, item: MoreMenu) {
        holder.text.text = item.text
        holder.text.setOnClickListener { onClick(item) }
    }
}
