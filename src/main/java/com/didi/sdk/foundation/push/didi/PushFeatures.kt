package com.didi.sdk.foundation.push.didi

import com.didi.sdk.foundation.push.PushSdk

/** Push features of this build. */
object PushFeatures {
    /**
     * Read on each call, so false until PushSdk.isEnabled is set.
     */
    @JvmStatic
    fun isPushEnabled(): Boolean = PushSdk.isEnabled
}
