/*
 * Sends the banner show and click Omega events; both carry the banner's log data plus its title,
 * and the show event also carries city and driver ids.
 */
package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.api.OmegaTracker

/** The home page's banner events. */
object HomeOmegaReporter {

    @JvmStatic
    fun reportBannerShow(logData: Map<String, Any?>?, title: String?, cityId: String?, driverId: String?) {
        OmegaTracker.getInstance().trackEvent("hh_home_banner_sw", params(logData, title) + mapOf("city_id" to cityId, "driver_id" to driverId))
    }

    @JvmStatic
    fun reportBannerClick(logData: Map<String, Any?>?, title: String?) {
        OmegaTracker.getInstance().trackEvent("hh_home_banner_ck", params(logData, title))
    }

    /**
     * A title key already in logData is overwritten, because the right-hand pair wins in a map
     * plus.
     */
    private fun params(logData: Map<String, Any?>?, title: String?): Map<String, Any?> =
        (logData ?: emptyMap()) + ("title" to title)
}
