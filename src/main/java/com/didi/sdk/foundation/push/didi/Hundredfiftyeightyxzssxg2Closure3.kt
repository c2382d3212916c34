package com.didi.sdk.foundation.push.didi

import com.didi.sdk.foundation.push.didi.listener.DmcDiPushListenerInner

/**
 * Each invoke creates a new listener, so no state carries across calls.
 */
internal object Hundredfiftyeightyxzssxg2Closure3 : () -> DmcDiPushListenerInner {
    override fun invoke(): DmcDiPushListenerInner = DmcDiPushListenerInner()
}
