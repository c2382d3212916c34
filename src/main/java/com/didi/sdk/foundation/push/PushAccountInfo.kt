package com.didi.sdk.foundation.push

/**
 * The signed-in account the push link uses to ask passport for a push ticket after a kick-off.
 */
object PushAccountInfo {
    @JvmField var mPassportHost: String = ""
    @JvmField var mAppid: String = ""
    @JvmField var mTicket: String = ""
}
