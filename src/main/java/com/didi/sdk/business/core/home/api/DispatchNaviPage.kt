package com.didi.sdk.business.core.home.api

import android.content.Context
import com.didi.map.outer.model.LatLng
import com.didi.nav.driving.sdk.navi.SelfNaviDriverInfo

/** The navigation to a dispatch centre: what the page is opened with. */
object DispatchNaviPage {

    /**
     * Volatile, so every thread sees the request written last. Each new request replaces the one
     * before.
     */
    @Volatile
    @JvmStatic
    var lastRequest: Request? = null

    class Request(
        val context: Context?,
        val destination: LatLng,
        val start: LatLng,
        val destinationName: String?,
        val startName: String?,
        val driverInfo: SelfNaviDriverInfo,
        val cityId: String?,
        val isOrder: Boolean,
        val dispatchId: String?
    )
}
