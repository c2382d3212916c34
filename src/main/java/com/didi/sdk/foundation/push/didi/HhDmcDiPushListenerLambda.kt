/*
 * Acts as a no-argument factory for HhDmcDiPushListenerInner, for code that takes a function
 * producing that listener.
 */
package com.didi.sdk.foundation.push.didi

import com.didi.sdk.foundation.push.didi.listener.HhDmcDiPushListenerInner

/**
 * Every invoke returns a new listener; nothing is cached here.
 */
internal object HhDmcDiPushListenerLambda : () -> HhDmcDiPushListenerInner {
    override fun invoke(): HhDmcDiPushListenerInner = HhDmcDiPushListenerInner()
}
