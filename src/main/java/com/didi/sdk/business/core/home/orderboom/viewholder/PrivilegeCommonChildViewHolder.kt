/*
 * Renders one privilege child item in a multitype RecyclerView list by inflating its layout
 * through view binding and filling in the title and two highlighted descriptions. A click on the
 * row first reports the item to the owner's callback, then opens the item's jumpUrl as an H5 page
 * if it is not empty.
 */
package com.didi.sdk.business.core.home.orderboom.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.H5Navigator
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.binding.PrivilegeChildCommonItemBinding as HhHomeLayoutPrivilegeChildCommonItemBinding
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didi.sdk.tools.utils.StringUtils
import me.drakeet.multitype.ItemViewBinder

/**
 * clickCallback runs on every row click, whether or not the item has a link.
 */
class PrivilegeCommonChildViewHolder constructor(private val clickCallback: (item: PrivilegeListResponse.PrivilegeData.PrivilegeChildItem)->Unit)
    : ItemViewBinder<PrivilegeListResponse.PrivilegeData.PrivilegeChildItem,
    PrivilegeCommonChildViewHolder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: PrivilegeListResponse.PrivilegeData.PrivilegeChildItem) {
        holder.binding.run {
            title.text = item.title
            descLeft.text = StringUtils.highlight(item.descLeft, 24, HIGHLIGHT_COLOR, true)
            descRight.text = StringUtils.highlight(item.descRight, 24, HIGHLIGHT_COLOR, true)
            // The listener is set again on each bind, so a recycled row reports the item it now
            // shows.
            root.setOnClickListener {
                clickCallback.invoke(item)
                // Open the item's link only when one is set
                if(!StringUtils.isEmpty(item.jumpUrl)){
                    H5Navigator.getInstance().openUrl(holder.itemView.context, item.jumpUrl ?: "")
                }
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val inflate = HhHomeLayoutPrivilegeChildCommonItemBinding.inflate(inflater, parent,
                false)
        return ViewHolder(inflate)
    }

    class ViewHolder(val binding: HhHomeLayoutPrivilegeChildCommonItemBinding)
        : RecyclerView.ViewHolder(
            binding.root)


    companion object {
        /**
         * Resolved once, when the companion object is first used, and then shared by every row.
         */
        private val HIGHLIGHT_COLOR = ResourceUtils.getColor(R.color.color_FA6528)
    }


}
