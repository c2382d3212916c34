/*
 * Binds the growth-centre card of the home list. `build` inflates its binding. `bind` returns
 * early unless the item's data is a `GrowthCenter`, then fills the notice carousel, the horizontal
 * rights tag row and the stage bar from it. The stage labels read the bar's current stage back
 * after `updateStages`, so that call has to come before `setStageLabels`.
 */
package com.didi.sdk.business.core.home.component.viewholder.growth

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.didi.sdk.business.api.H5Navigator
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.adapter.UniversalSlidingTagAdapter
import com.didi.sdk.business.core.home.api.HomeItemViewType
import com.didi.sdk.business.core.home.binding.GrowthSystemBinding
import com.didi.sdk.business.core.home.model.HomeDIndexResponse

/**
 * 成长体系卡片: the index's growth centre; its notices in the head's vertical carousel, its rights
 * tags in the tag row, its levels on the stage bar.
 */
class HomeGrowthSystemViewHolder(private val binding: GrowthSystemBinding) : HHHomeListAdapter.AbsViewHolder(binding.root) {
    companion object {
        fun build(layoutInflater: LayoutInflater, root: ViewGroup?) =
            HomeGrowthSystemViewHolder(GrowthSystemBinding.inflate(layoutInflater, root, false))
    }

    override fun bind(itemData: HomeItemViewType.ItemData, position: Int) {
        // Data of any other type returns here, leaving the views as a previous bind left them.
        val growth = itemData.data as? HomeDIndexResponse.Data.GrowthCenter ?: return
        val notices = growth.topNotice ?: ArrayList()
        // Null notices become an empty list, which hides the carousel but still hands it that
        // empty list.
        binding.headBannerVertical.visibility = if (notices.isEmpty()) View.GONE else View.VISIBLE
        binding.headBannerVertical.setColor()
        binding.headBannerVertical.setDataInfo(notices)
        binding.headBannerVertical.setOnItemClickListener { H5Navigator.getInstance().navigate(itemView.context, it.jumpUrl) }
        binding.headTag.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.headTag.adapter = UniversalSlidingTagAdapter(itemView.context, growth.rightsTagList ?: ArrayList())
        val progress = growth.growthLevelInfo?.growthLevelProgress
        val levels = progress?.levels.orEmpty()
        // With three levels and `currentLevel` 1, the bar gets three stages at stage 1; with no
        // progress it gets zero stages and stage 0.
        binding.stageProgress.updateStages(levels.size, progress?.currentLevel ?: 0)
        // The labels follow the bar's `currentStage` rather than `progress.currentLevel`, so they
        // match whatever stage the bar holds after `updateStages`.
        binding.stageLabel.setStageLabels(levels, binding.stageProgress.currentStage)
    }
}
