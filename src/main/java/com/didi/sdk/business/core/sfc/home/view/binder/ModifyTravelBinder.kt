/*
 * Wraps ModifyTravelView as a row of the header list. Each holder gets its own view, and each bind
 * hands the item's SfcInfo and the shared callback to that view. The view then decides whether its
 * change button shows.
 */
package com.didi.sdk.business.core.sfc.home.view.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.home.model.uimodel.HeadListItem
import com.didi.sdk.business.core.sfc.home.view.component.ModifyTravelView
import me.drakeet.multitype.ItemViewBinder

/** The carpool info card of the home's header list; a change tap goes to [callback]. */
class ModifyTravelBinder(
    private val fragment: Fragment,
    private val callback: ModifyTravelView.Callback
) : ItemViewBinder<HeadListItem.ModifyTravel, ModifyTravelBinder.ViewHolder>() {

    class ViewHolder(val view: ModifyTravelView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(ModifyTravelView(fragment.context ?: parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: ViewHolder, item: HeadListItem.ModifyTravel) {
        holder.view.setData(item.sfcInfo, callback)
    }
}
