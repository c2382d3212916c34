/*
 * Reads remote toggles that decide whether the bundle manager may start and how often polling
 * runs, converting experiment parameters from seconds to milliseconds.
 */
package com.draberio.bundle.manager.bootstrap

import com.didichuxing.apollo.sdk.Apollo

internal const val APOLLO_DRN_MANAGER_INIT = "drn_bundle_manager_init"

// 是否允许初始化BundleManager
internal fun isAllowBundleManagerInit(): Boolean {
    return Apollo.getToggle(APOLLO_DRN_MANAGER_INIT, true).allow()
}

internal const val APOLLO_DRN_INIT = "switch_drn_init"

/**
 * 获取轮询的最小间隔
 */
internal fun getForeBackInterval(): Long {
    val toggle = Apollo.getToggle(APOLLO_DRN_INIT)
    // The parameter defaults to 60 seconds, so with no override this returns 60 * 1000 = 60000 ms;
    // the same arithmetic applies to the 120 default below.
    return (toggle.experiment.getParam("update_polling_min_interval", 60) * 1000).toLong()
}

/**
 * 获取轮询配置的间隔
 */
internal fun getPollingInterval(): Long {
    val toggle = Apollo.getToggle(APOLLO_DRN_INIT)
    return (toggle.experiment.getParam("update_polling_interval", 120) * 1000).toLong()
}
