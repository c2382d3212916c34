/*
 * Shows one privilege child item as a row in a multitype RecyclerView list. onCreateViewHolder
 * inflates the row binding once per holder, and onBindViewHolder refills it on every reuse with
 * title, icon, subtitle, tags and a rebuilt column of description rows. A click first passes the
 * item to the constructor callback, then opens its jumpUrl through H5Navigator when that URL is
 * not empty.
 */
package com.didi.sdk.business.core.home.orderboom.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.H5Navigator
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.binding.HhHomeLayoutPrivilegeChildBoomSpecialItemBinding
import com.didi.sdk.business.core.home.databinding.HhHomeLayoutPrivilegeChildBoomTagItemBinding
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didi.sdk.tools.utils.StringUtils
import me.drakeet.multitype.ItemViewBinder

/**
 * 爆单特权Item
 */
class PrivilegeBoomSpecialChildViewHolder(private val clickCallback: (PrivilegeListResponse.PrivilegeData.PrivilegeChildItem) -> Unit) :
    ItemViewBinder<PrivilegeListResponse.PrivilegeData.PrivilegeChildItem, PrivilegeBoomSpecialChildViewHolder.ViewHolder>() {

    companion object

    class ViewHolder(val binding: HhHomeLayoutPrivilegeChildBoomSpecialItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        // Passing false for attaching lets RecyclerView add the view to the parent itself.
        return ViewHolder(
            HhHomeLayoutPrivilegeChildBoomSpecialItemBinding.inflate(
                inflater,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: PrivilegeListResponse.PrivilegeData.PrivilegeChildItem) {
        holder.binding.apply {
            tvTitle.text = item.title
            nivOrderCategoryIcon.setImageUrl(item.iconUrl)
            tvSubtitle.text = item.subtitle
            tagFlowLayout.setTags(item.tags)
            // Holders are recycled, so description rows from an earlier item must be removed
            // before new ones are added, or they would pile up.
            llDesc.removeAllViews()
            // A null descList counts as zero and adds no rows.
            val itemCount = item.descList?.size ?: 0
            item.descList?.forEachIndexed { index, s ->
                val tagBinding = HhHomeLayoutPrivilegeChildBoomTagItemBinding.inflate(LayoutInflater.from(holder.itemView.context))
                tagBinding.tvTag.text = s
                // 设置间距
                if(index < itemCount - 1) {
                    val boomSpecialDescItemLayout = tagBinding.root
                    boomSpecialDescItemLayout.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen._8_dp)
                    }
                }
                llDesc.addView(tagBinding.root)
            }

            // The listener is set again on each bind so that it captures the item now shown rather
            // than an earlier one.
            root.setOnClickListener {
                clickCallback.invoke(item)
                if(!StringUtils.isEmpty(item.jumpUrl)){
                    H5Navigator.getInstance().open(holder.itemView.context, item.jumpUrl ?: "")
                }
            }
        }
    }

}
