/*
 * Builds tracking spans tagged with the DRN engine, Android, and a page and module, plus the step
 * events a span is ended with.
 */
package com.didi.drn.util

import com.didi.crossplatform.track.PTracker
import com.didi.crossplatform.track.TrackSpan
import com.didi.crossplatform.track.model.EngineItem
import com.didi.crossplatform.track.model.TrackInfo

/**
 * 页面加载各步骤的耗时埋点：每个 span 对应一个页面模块，结束时带上一个步骤事件
 */
class DRNTracker private constructor() {

    fun startSpan(pageTag: String, moduleName: String, extra: String): TrackSpan =
        TrackSpan(PTracker(TrackInfo().also {
            it.engineType = "DRN"
            it.platform = "Android"
            it.pageTag = pageTag
            it.moduleName = moduleName
            it.extra = extra
        }))

    /** A finished step: its category, description and duration in ms. */
    fun createEvent(category: String, name: String, duration: Long): EngineItem = EngineItem().also {
        it.category = category
        it.name = name
        // Events start as successful with status end. Callers may overwrite success, as reportLoad
        // does.
        it.success = true
        it.status = "end"
        it.duration = duration
    }

    companion object {
        @JvmStatic
        val instance = DRNTracker()
    }
}
