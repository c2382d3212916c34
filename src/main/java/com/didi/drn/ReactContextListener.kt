/*
 * Waits once for the React context to be ready, then records the engine-end time on the request's
 * container. It asks DRNInstance to create the surface using the stored request, delegate and
 * timings, and finally unregisters itself from the delegate.
 */
package com.didi.drn

import android.content.Context
import android.os.SystemClock
import com.didi.crossplatform.track.TrackSpan
import com.didi.drn.datamodel.DRNRequestInfo
import com.didi.drn.util.Logger
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.bridge.ReactContext
import com.facebook.react.runtime.DRNReactHostDelegate

internal class ReactContextListener(
    private val delegate: DRNReactHostDelegate,
    private val info: DRNRequestInfo,
    private val context: Context,
    private val span: TrackSpan,
    private val callback: DRNInstance.LoadCallback?,
    private val startTime: Long,
    private val surfaceStartTime: Long,
) : ReactInstanceEventListener {
    override fun onReactContextInitialized(reactContext: ReactContext) {
        Logger.log("DRNInstance", "onReactContextInitialized，cur thread is ${Thread.currentThread()}")
        info.container?.onPerformanceItem("getEngineEnd", SystemClock.uptimeMillis())
        DRNInstance.instance.createSurface(
            delegate,
            info,
            this.context,
            span,
            callback,
            startTime,
            surfaceStartTime
        )
        // Unregistering after createSurface stops any later context initialization on this
        // delegate from creating a second surface for the same request.
        delegate.removeReactInstanceEventListener(this)
    }

}
