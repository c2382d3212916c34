/*
 * Creates tracking objects for bundle downloads. getTrackConfig fills a TrackInfo with fixed
 * event, app and engine values plus the caller's page and module values, and wraps it in a
 * PTracker. changeEngineModel copies its five arguments into a new EngineItem.
 */
package com.didi.drn.download.pkg.utils

import com.didi.crossplatform.track.PTracker
import com.didi.crossplatform.track.model.EngineItem
import com.didi.crossplatform.track.model.TrackInfo

object BundleTrackProvider {

    /**
     * Any argument the caller leaves out is stored as the literal string "undefined", not as null
     * or an empty string.
     */
    fun getTrackConfig(
        pageUrl: String = "undefined",
        moduleName: String = "undefined",
        moduleVersion: String = "undefined"
    ): PTracker {
        return PTracker(TrackInfo().also {
            it.eventName = "DRN-day-day-up"
            it.appName = "DRN"
            it.extra = ""
            it.engineType = "RN"
            it.pageTag = ""
            it.pageUrl = pageUrl
            it.moduleName= moduleName
            it.moduleVersion = moduleVersion
        })
    }

    fun changeEngineModel(category: String, name: String, success: Boolean, status: String, duration: Long): EngineItem {
        return EngineItem().also {
            it.category = category
            it.name = name
            it.success = success
            it.status = status
            it.duration = duration
        }
    }

}
