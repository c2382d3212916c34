package com.didi.sdk.business.core.home

/** The remote toggles of the home reward web card. */
object HomeApolloKeys {
    /** Its experiment: ratio settings and the render-crash handling. */
    const val rewardCardKey = "hh_home_reward_web_card"

    /** On: a finished page is reloaded once, bypassing the cache. */
    const val reloadKey = "hh_home_reward_web_reload"
}
