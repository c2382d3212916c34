/*
 * Acts as a zero-argument factory that returns a new CommonDiPushListenerInner on every call.
 */
package com.didi.sdk.foundation.push.didi

import com.didi.sdk.foundation.push.didi.listener.CommonDiPushListenerInner

internal object CommonPushMsgReceiverProvider : () -> CommonDiPushListenerInner {
    override fun invoke(): CommonDiPushListenerInner = CommonDiPushListenerInner()
}
