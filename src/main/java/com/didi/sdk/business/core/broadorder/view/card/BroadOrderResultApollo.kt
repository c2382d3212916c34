/*
 * Reports whether the remote switch for result-notification performance tracking is on, with false
 * as the default.
 */
package com.didi.sdk.business.core.broadorder.view.card

import com.didi.sdk.business.api.ApolloConfigManager

/**
 * 抢单结果-抢单成功播报，前端上报灰度开关
 */
object BroadOrderResultApollo {

    private const val TAG = "BroadOrderResultApollo"
    @JvmStatic
    fun allowTrack(): Boolean {
        return ApolloConfigManager.getInstance().getSwitch(
            "hhdriver_broadorder_result_notify_perf_track",
            false)
    }
}
