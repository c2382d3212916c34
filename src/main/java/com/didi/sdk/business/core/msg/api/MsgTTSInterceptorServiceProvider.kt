package com.didi.sdk.business.core.msg.api

/** Lets the app keep message-centre voices from playing; implementations are listed in META-INF/services. */
interface MsgTTSInterceptorServiceProvider {

    abstract class IMsgCenterTTSInterceptor {
        /** True keeps the voice from playing; [isEmergencyType] is true for high-priority pushes. */
        abstract fun isIntercepted(isEmergencyType: Boolean): Boolean
    }
}
