package com.didi.sdk.business.core.smartcall.api.config

/**
 * 业务方通话结束回调
 */
interface CallFinishListener {
    fun onCallFinish()
}
