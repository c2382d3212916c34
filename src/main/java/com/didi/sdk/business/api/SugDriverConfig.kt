package com.didi.sdk.business.api

import com.didi.map.sug.business.data.SugDriverInfo

/**
 * What the map's sug pages are told about the driver: the provider is asked each time a page
 * opens, so it hands out the account as it is then.
 */
class SugDriverConfig(val driverInfoProvider: (() -> SugDriverInfo?)?) {
    companion object {
        /** The signed-in driver's token; null while no one is signed in. */
        @JvmStatic
        fun fromDriverInfo(): SugDriverConfig = SugDriverConfig {
            // Read on each call, so a sign-in or sign-out after set-up is seen. An empty token
            // counts as signed out.
            val token = DriverInfoService.getInstance().getToken()
            if (token.isNullOrEmpty()) null else SugDriverInfo().apply { this.token = token }
        }
    }
}
