package com.didi.sdk.business.core.home

/** The home page's remote toggle names, as the newer cards read them. */
object HomeConfig {
    /**
     * Only an alias: change the name in HomeApiProvider's keys, HomeApolloKeys.
     */
    const val RELOAD_FLAG = HomeApolloKeys.reloadKey

    @JvmStatic
    fun getApolloKey(): String = HomeApolloKeys.rewardCardKey
}
