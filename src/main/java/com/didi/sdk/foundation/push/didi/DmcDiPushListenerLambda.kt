/*
 * Acts as a no-argument factory for DmcDiPushListenerInner, usable wherever a function returning
 * that listener is expected.
 */
package com.didi.sdk.foundation.push.didi

import com.didi.sdk.foundation.push.didi.listener.DmcDiPushListenerInner

/**
 * Each invoke creates a new listener, so no state carries across calls.
 */
internal object DmcDiPushListenerLambda : () -> DmcDiPushListenerInner {
    override fun invoke(): DmcDiPushListenerInner = DmcDiPushListenerInner()
}
