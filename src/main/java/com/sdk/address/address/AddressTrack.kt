package com.sdk.address.address

import com.didichuxing.omega.sdk.init.OmegaSDK

/**
 * Analytics of the wrong-place report entries: shown, exposed and clicked, with the user, the
 * search, the location type and the entrance type.
 */
object AddressTrack {
    /**
     * The three events differ only by name and send the same four params.
     */
    @JvmStatic
    fun trackShow(uid: String?, searchId: String?, locationType: Int, entranceType: Int) =
        track("map_poi_report_sw", uid, searchId, locationType, entranceType)

    @JvmStatic
    fun trackExpose(uid: String?, searchId: String?, locationType: Int, entranceType: Int) =
        track("map_poi_report_add_sw", uid, searchId, locationType, entranceType)

    @JvmStatic
    fun trackClick(uid: String?, searchId: String?, locationType: Int, entranceType: Int) =
        track("map_poi_report_ck", uid, searchId, locationType, entranceType)

    private fun track(event: String, uid: String?, searchId: String?, locationType: Int, entranceType: Int) {
        val params = HashMap<String, Any>()
        // A missing uid or search id goes as an empty string, so every event carries all four
        // keys.
        params["uid"] = uid ?: ""
        params["search_id"] = searchId ?: ""
        params["location_type"] = locationType
        params["entrance_type"] = entranceType
        OmegaSDK.trackEvent(event, params)
    }
}
