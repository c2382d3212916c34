/*
 * Renders HookInfoBoom.PrivilegeInfo items in a multitype RecyclerView list: onCreateViewHolder
 * inflates a BoomPrivilegeItemBinding and wraps it in a ViewHolder, and onBindViewHolder fills its
 * title, highlighted content and tag list from each item.
 */
package com.didi.sdk.business.core.carstatus.intercept.privilege

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.carstatus.R
import com.didi.sdk.business.core.carstatus.api.boom.model.HookInfoBoom
import com.didi.sdk.business.core.carstatus.api.boom.model.TagInfo
import com.didi.sdk.business.core.carstatus.boom.BoomPrivilegeItemBinding
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didi.sdk.tools.utils.StringUtils
import me.drakeet.multitype.ItemViewBinder

class PrivilegeViewBinder : ItemViewBinder<HookInfoBoom.PrivilegeInfo, PrivilegeViewBinder.ViewHolder>() {

    companion object {
        /**
         * Resolved once, when the companion is first initialized, then shared by every binder
         * instance.
         */
        private val highlightColor: Int = ResourceUtils.getColor(R.color.color_FA6528)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Passes false because RecyclerView attaches item views itself.
        val binding = BoomPrivilegeItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: HookInfoBoom.PrivilegeInfo) {
        holder.binding.apply {
            titleView.text = item.title
            ResourceUtils.bindText(contentView, StringUtils.Highlighter.highlight(item.content, 0x18, highlightColor, true))
            // The safe cast yields null when tags is not a MutableList, so setTags gets null
            // instead of throwing.
            tagList.setTags(item.tags as? MutableList<TagInfo>)
        }
    }

    class ViewHolder(val binding: BoomPrivilegeItemBinding) : RecyclerView.ViewHolder(binding.root)

}
