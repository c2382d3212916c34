package com.didi.sdk.business.core.smartcall.api.config

/** 业务方在通话结束后的处理 (told once the call is over). */
fun interface CallFinishListener {
    /**
     * SmartCallManager calls this after stop has started taking the calling view down.
     */
    fun onCallFinish()
}
