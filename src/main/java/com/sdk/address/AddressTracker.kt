package com.sdk.address

import android.app.Activity
import android.content.Context
import com.didichuxing.omega.sdk.init.OmegaSDK

/** Analytics of the address pages: an event by name and id, with the page and its track info. */
class AddressTracker private constructor() {
    companion object {
        private val INSTANCE = AddressTracker()

        /**
         * The context is ignored, and every caller gets the one shared instance.
         */
        @JvmStatic
        fun getInstance(context: Context?): AddressTracker = INSTANCE
    }

    fun track(activity: Activity?, trackInfo: Map<String, Any>?, eventId: Int, name: String) {
        val params = HashMap<String, Any>()
        trackInfo?.let { params.putAll(it) }
        // Put after trackInfo, so event_id and page replace any same-named keys from it.
        params["event_id"] = eventId
        params["page"] = activity?.javaClass?.simpleName ?: ""
        OmegaSDK.trackEvent(name, params)
    }
}
