package com.didi.sdk.foundation.push

/**
 * What the app reports to the message center about itself; enabled once [PushManager.init] ran.
 */
object PushSdk {
    /**
     * Stays false, with zero type and empty strings, until set.
     */
    @JvmStatic var isEnabled: Boolean = false
    @JvmStatic var type: Int = 0
    @JvmStatic var appId: String = ""
    @JvmStatic var channel: String = ""
    @JvmStatic var source: String = ""
}
