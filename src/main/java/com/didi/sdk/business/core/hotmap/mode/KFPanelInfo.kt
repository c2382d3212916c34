package com.didi.sdk.business.core.hotmap.mode

import com.google.gson.annotations.SerializedName

/**
 * The hot map's panel: the reward recommendations under their header icon. Its list shows them
 * as rows of [IMultiItemType]: the header first (its data the icon URL), then one card per
 * recommendation (its data the [RewardRecommend]).
 */
class KFPanelInfo {
    @SerializedName("reward_recommend_icon")
    var rewardRecommendIcon: String? = null

    @SerializedName("reward_recommend_list")
    var rewardRecommendList: List<RewardRecommend>? = null

    /** One row of the panel's list: its view type and what it shows. */
    interface IMultiItemType {
        val itemType: Int
        val data: Any?
    }

    class MultiItem(override val itemType: Int, override val data: Any?) : IMultiItemType

    /** The rows: the header when there are recommendations, then the cards; none without. */
    fun toItems(): List<IMultiItemType> {
        val list = rewardRecommendList.orEmpty()
        // No header without cards: an empty or null list gives no rows at all.
        if (list.isEmpty()) return emptyList()
        // Example: three recommendations give four rows, the header at 0 and cards at 1 to 3.
        return listOf(MultiItem(TYPE_REWARD_TITLE, rewardRecommendIcon)) + list.map { MultiItem(TYPE_REWARD_CARD, it) }
    }

    companion object {
        /**
         * These are the adapter's view types; the adapter makes a card for every type but 1.
         */
        const val TYPE_REWARD_TITLE = 1
        const val TYPE_REWARD_CARD = 2
    }
}
