/*
 * Fills a privilege child row with a blank full-width view whose height is the _8_dp dimension,
 * binding nothing because the row shows no data. PrivilegeDefaultChildViewHolder names this same
 * binder.
 */
package com.didi.sdk.business.core.home.orderboom.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import com.didi.sdk.foundation.tools.ResourceUtils
import me.drakeet.multitype.ItemViewBinder

/** A privilege child row of a type the card knows no layout for: a gap between the rows. */
class PrivilegeChildSpaceViewHolder :
    ItemViewBinder<PrivilegeListResponse.PrivilegeData.PrivilegeChildItem, PrivilegeChildSpaceViewHolder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(View(parent.context).apply {
            // The view is built in code without a layout file; each new holder reads the dimension
            // again.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.getDimensionPixelSize(R.dimen._8_dp))
        })

    /**
     * Nothing to bind: the gap looks the same for every item.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: PrivilegeListResponse.PrivilegeData.PrivilegeChildItem) {
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

/**
 * An alias, so the default child binder and the gap binder are one class.
 */
typealias PrivilegeDefaultChildViewHolder = PrivilegeChildSpaceViewHolder
