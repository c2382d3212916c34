package com.didi.sdk.business.core.hotmap.track

import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.core.hotmap.mode.RecommendTag

/** Analytics of the hot map's recommendation cards. */
object RecommendTracker {
    const val EVENT_CLICK = "hh_hotmap_reward_recommend_ck"

    /** A tap on a card's navigation button, with the texts of the card's tags. */
    @JvmStatic
    fun trackClick(tags: List<RecommendTag>?) {
        // Tags without text are dropped. Example: tags "a", null, "b" send "a,b", and no tags send
        // an empty string.
        val texts = tags.orEmpty().mapNotNull { it.text }.joinToString(",")
        OmegaTracker.getInstance().trackEvent(EVENT_CLICK, mapOf("tags" to texts))
    }
}
