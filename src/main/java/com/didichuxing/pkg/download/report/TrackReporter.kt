/*
 * Creates PTracker instances tagged with a fixed platform and SDK version, and records engine
 * start and end events on them. Each extra map carries the xEnv that the DownloadCore singleton
 * holds at call time. Callers get a tracker from track, then pass it to the start and end helpers.
 */
package com.didichuxing.pkg.download.report

import android.text.TextUtils
import com.didi.crossplatform.track.PTracker
import com.didi.crossplatform.track.model.EngineItem
import com.didi.crossplatform.track.model.TrackInfo
import com.didichuxing.pkg.download.core.DownloadCore

object TrackReporter {
    internal fun getExtraMap(pkgType: String?): HashMap<String, Any> {
        val map: HashMap<String, Any> = HashMap()
        // A null or empty pkgType is left out of the map, so the !! below never meets null.
        if (!TextUtils.isEmpty(pkgType)) {
            map["o_pkgtype"] = pkgType!!
        }
        map["o_xenv"] = DownloadCore.getInstance().xEnv
        return map
    }

    internal fun track(moduleName: String? = null, moduleVersion: String? = null, resource: String? = null): PTracker {
        val trackInfo = TrackInfo()
        trackInfo.platform = "Offline"
        trackInfo.sdkVersion = "1.9.4"

        // Null or empty arguments leave the matching TrackInfo field unassigned.
        if (!TextUtils.isEmpty(moduleName)) {
            trackInfo.moduleName = moduleName
        }
        if (!TextUtils.isEmpty(moduleVersion)) {
            trackInfo.moduleVersion = moduleVersion
        }
        if (!TextUtils.isEmpty(resource)) {
            trackInfo.resource = resource
        }

        return PTracker(trackInfo)
    }

    internal fun trackNoPkgCommonEngineStart(track: PTracker, indicator: EngineItem.CommonIndicator) {
        val extra = HashMap<String, Any>()
        extra["o_xenv"] = DownloadCore.getInstance().xEnv
        track.trackEngineStart(indicator, extra)
    }

    /**
     * errorMsg and errorCode default to an empty string and zero, so callers can leave them out.
     */
    internal fun trackNoPkgCommonEngineEnd(track: PTracker, indicator: EngineItem.CommonIndicator,
                     success: Boolean, errorMsg: String = "", errorCode:Int = 0) {
        val extra = HashMap<String, Any>()
        extra["o_xenv"] = DownloadCore.getInstance().xEnv
        track.trackEngineEnd(indicator, success, errorMsg, errorCode, extra)
    }
}
