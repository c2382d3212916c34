/*
 * Sends one analytics event recording a timed-out safety collection, with its collect type and
 * timeout in seconds as attributes.
 */
package com.didi.sdk.business.core.safety.collect.util

import com.didi.sdk.business.api.OmegaTracker

object SafetyCollectOmegaUtil {

    @JvmStatic
    fun hh_safety_collect_timeout_bt(collectType: Int, timeoutSecond: Long) {
        val map = hashMapOf<String, Any>()
        map.put("collect_type", collectType)
        map.put("timeout_second", timeoutSecond)
        OmegaTracker.getInstance().trackEvent(
            "hh_safety_collect_timeout_bt",
            map
        )
    }
}
