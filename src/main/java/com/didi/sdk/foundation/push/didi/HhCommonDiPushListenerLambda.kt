/*
 * Acts as a no-argument factory for HhCommonDiPushListenerInner, passed wherever a function
 * producing that listener is expected.
 */
package com.didi.sdk.foundation.push.didi

import com.didi.sdk.foundation.push.didi.listener.HhCommonDiPushListenerInner

/**
 * Each invoke returns a fresh listener instance rather than a shared one.
 */
internal object HhCommonDiPushListenerLambda : () -> HhCommonDiPushListenerInner {
    override fun invoke(): HhCommonDiPushListenerInner = HhCommonDiPushListenerInner()
}
