/*
 * Puts an empty, full-width view of fixed height between header rows as a gap. It shows no data,
 * so binding does nothing.
 */
package com.didi.sdk.business.core.sfc.home.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.model.uimodel.HeadListItem
import com.didi.sdk.tools.utils.ktx.dimen
import me.drakeet.multitype.ItemViewBinder

/** A gap row of the header list. */
class PlaceholderBinder : ItemViewBinder<HeadListItem.Placeholder, PlaceholderBinder.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = ViewHolder(View(parent.context).apply {
        /**
         * The height comes from a dimension resource, so it scales with density like other dp
         * values.
         */
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dimen(R.dimen._10_dp))
    })

    override fun onBindViewHolder(holder: ViewHolder, item: HeadListItem.Placeholder) = Unit
}
