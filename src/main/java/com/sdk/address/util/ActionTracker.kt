package com.sdk.address.util

import com.didichuxing.omega.sdk.init.OmegaSDK

/** Analytics of taps on the address pages: the common-address rows and the header switch. */
object ActionTracker {
    /** A tap on the home or company row: which row ("home", "company") and what for ("set", "more"). */
    @JvmStatic
    fun track(type: String, action: String) {
        // Both values go as event attributes "type" and "action".
        OmegaSDK.trackEvent("map_address_common_ck", hashMapOf<String, Any>("type" to type, "action" to action))
    }

    @JvmStatic
    fun trackSwitch(checked: Boolean) {
        // The switch state is sent as 1 (checked) or 0.
        OmegaSDK.trackEvent("map_address_switch_ck", hashMapOf<String, Any>("checked" to if (checked) 1 else 0))
    }
}
