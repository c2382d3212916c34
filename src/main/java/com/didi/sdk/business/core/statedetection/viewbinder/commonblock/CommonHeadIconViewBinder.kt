/*
 * Binds a head-icon bean to a layout that holds a single image view, loading the bean's URL into
 * it on each bind.
 */
package com.didi.sdk.business.core.statedetection.viewbinder.commonblock

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.statedetection.data.CommonHeadIconBean
import com.didi.sdk.business.core.statedetection.databinding.HhStateDetectionItemCommomHeadIconBinding
import me.drakeet.multitype.ItemViewBinder

class CommonHeadIconViewBinder: ItemViewBinder<CommonHeadIconBean, CommonHeadIconViewBinder.ViewHolder>() {
    class ViewHolder(val binding: HhStateDetectionItemCommomHeadIconBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup,
    ): ViewHolder {
        val binding =
                HhStateDetectionItemCommomHeadIconBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Only the image is set; nothing else in the bean is read.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: CommonHeadIconBean) {
        holder.binding.apply {
            ivHeadIcon.loadImage(item.url)
        }
    }
}
