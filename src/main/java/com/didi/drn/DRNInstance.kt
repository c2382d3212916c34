/*
 * Loads one DRN page in three steps. load marks the request start and asks the offline bundle
 * lookup for the page's bundle, handing a listener the view, start time, config and callback.
 * loadBundle picks a React host for the request and attaches the page's container to it.
 * createSurface builds the React surface in the page's content view and reports success. Whether
 * the surface is made at once or later from a React instance event listener depends on the host's
 * base-bundle flag. Each step times itself on a tracker span opened under the module name, and one
 * shared instance is reached through the companion.
 */
package com.didi.drn

import android.content.Context
import android.os.SystemClock
import com.didi.crossplatform.track.TrackSpan
import com.didi.drn.container.DRNView
import com.didi.drn.core.DRNInstanceConfig
import com.didi.drn.core.DRNInstanceManager
import com.didi.drn.datamodel.DRNRequestInfo
import com.didi.drn.offline.DRNOfflineBundleProcessor
import com.didi.drn.util.DRNTracker
import com.didi.drn.util.Logger
import com.facebook.react.runtime.DRNReactHostDelegate
import kotlin.jvm.internal.Ref

/**
 * Loads a DRN page: finds its offline bundle, gets a React host for it (a prepared one or a new
 * one), and creates the page's surface once the host's React context exists.
 */
class DRNInstance private constructor() {

    /** How a page load ended: created, or failed with a code (-400: no bundle, -500: no host). */
    interface LoadCallback {
        fun onSuccess()

        fun onError(errorCode: Int)
    }

    fun load(view: DRNView, config: DRNInstanceConfig, context: Context, callback: LoadCallback?) {
        // Uptime is used so wall-clock changes do not skew durations. This start time is passed
        // through every later step, so each reported duration counts from the page's start.
        val startTime = SystemClock.uptimeMillis()
        view.onPerformanceItem("bizBundleRequestStart", startTime)
        val span = DRNTracker.instance.startSpan(config.moduleName, config.moduleName, "")
        DRNOfflineBundleProcessor.findOfflineBundle(
            config, FindOfflineBundleListener(view, startTime, config, Ref.LongRef(), context, callback, span)
        )
    }

    /** Tracks how the bundle lookup ended and how long it took since the page's start. */
    fun reportLoad(span: TrackSpan, success: Boolean, startTime: Long, useNewBundleManager: Boolean) {
        // The duration is now minus the page's start: started at 1000 and reported at 1250 gives
        // 250 ms. The category tells which bundle manager path served the lookup.
        val event = DRNTracker.instance.createEvent(
            "bundle_load", if (useNewBundleManager) "new_bundle_manager" else "bundle_manager",
            SystemClock.uptimeMillis() - startTime
        )
        event.success = success
        span.end(event)
    }

    fun loadBundle(context: Context, info: DRNRequestInfo, callback: LoadCallback?, startTime: Long) {
        val host = DRNInstanceManager.getReactHost(context.applicationContext, info)
        // A null host also fails this type check, so both a missing host and a host of another
        // type end the load with -500.
        if (host !is DRNReactHostDelegate) {
            Logger.loge(TAG, "no ReactHost for ${info.config.moduleName}")
            callback?.onError(-500)
            return
        }
        // With no container this attach is skipped and loading goes on.
        info.container?.attachReactNative(host)
        val span = DRNTracker.instance.startSpan(info.offlineConfig.moduleName, info.offlineConfig.moduleName, "")
        val surfaceStartTime = SystemClock.uptimeMillis()
        // A loaded base bundle means the React context exists, so the surface is created right
        // away. Otherwise creation waits for the listener, and because surfaceStartTime was taken
        // before, that wait counts in the create_surface duration.
        if (host.mBaseBundleLoad.get()) {
            createSurface(host, info, context, span, callback, startTime, surfaceStartTime)
        } else {
            host.addReactInstanceEventListener(
                ReactContextListener(host, info, context, span, callback, startTime, surfaceStartTime)
            )
        }
    }

    fun createSurface(
        delegate: DRNReactHostDelegate,
        info: DRNRequestInfo,
        context: Context,
        span: TrackSpan,
        callback: LoadCallback?,
        startTime: Long,
        surfaceStartTime: Long,
    ) {
        // Without a DRNView as content view no surface is made and neither callback runs.
        val view = info.contentView as? DRNView ?: return
        view.createSurface(
            context, view.getContentView(), info.offlineConfig.moduleName, info.offlineConfig.initialProperties, startTime
        )
        val now = SystemClock.uptimeMillis()
        view.onPerformanceItem("createSurfaceEnd", now)
        span.end(DRNTracker.instance.createEvent("create_surface", "surface创建耗时", now - surfaceStartTime))
        Logger.log(TAG, "surface of ${info.offlineConfig.moduleName} created on ${delegate.currentReactContext}")
        callback?.onSuccess()
    }

    companion object {
        private const val TAG = "DRNInstance"

        @JvmStatic
        val instance = DRNInstance()
    }
}
