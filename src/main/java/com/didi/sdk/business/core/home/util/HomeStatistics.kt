package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.api.OmegaTracker

/** The home reward list's events. */
object HomeStatistics {

    @JvmStatic
    fun onRewardClick() {
        // Takes no parameters; only the tap itself is counted.
        OmegaTracker.getInstance().trackEvent("hh_home_reward_more_ck")
    }
}
