/*
 * Handles the result of an offline bundle lookup for a DRN view and either continues loading or
 * reports the failure. On success it marks the request end, reports a successful load and then, on
 * the UI thread, records the elapsed time in the shared ref, closes a download-timing span, builds
 * the request info with the offline config and passes it to DRNInstance.loadBundle. On failure it
 * reports the load as failed on the given span, fills the view's arguments from the base config,
 * sends a fatal network exception to the exception center and gives -400 to the callback.
 */
package com.didi.drn

import android.content.Context
import android.os.SystemClock
import com.didi.crossplatform.track.TrackSpan
import com.didi.drn.container.DRNView
import com.didi.drn.core.DRNInstanceConfig
import com.didi.drn.datamodel.DRNInstanceState
import com.didi.drn.datamodel.DRNRequestInfo
import com.didi.drn.exception.DRNNetWorkException
import com.didi.drn.exception.ExceptionDistributionCenter
import com.didi.drn.exception.DRNExceptionInfo
import com.didi.drn.offline.DRNOfflineBundleProcessor
import com.didi.drn.util.Const
import com.didi.drn.util.DRNTracker
import com.facebook.react.bridge.UiThreadUtil
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * elapsedRef is written only inside the UI-thread block, so anyone reading it sees the value only
 * after that block has run.
 */
internal class FindOfflineBundleListener(
    private val view: DRNView,
    private val startTime: Long,
    private val config: DRNInstanceConfig,
    private val elapsedRef: Ref.LongRef,
    private val context: Context,
    private val callback: DRNInstance.LoadCallback?,
    private val span: TrackSpan,
) : DRNOfflineBundleProcessor.LoadDRNOfflinePkgListener {
    override fun onSuccess(offlineConfig: DRNInstanceConfig) {
        // The time is taken before posting to the UI thread, so queue delay is not counted; for
        // example, with startTime 1000 and now 1450 the recorded download time is 450 ms.
        val now = SystemClock.uptimeMillis()
        view.onPerformanceItem("bizBundleRequestEnd", now)
        val loadSpan = DRNTracker.instance.startSpan(offlineConfig.moduleName, offlineConfig.moduleName, "")
        DRNInstance.instance.reportLoad(loadSpan, true, startTime, config.mUseNewBundleManager)
        UiThreadUtil.runOnUiThread {
            elapsedRef.element = now - startTime
            loadSpan.end(
                DRNTracker.instance.createEvent(
                    "bundle_download",
                    "bundle下载耗时",
                    elapsedRef.element
                )
            )
            // The same JSONObject is both the request info's extras and the argument passed to
            // fetchArguments.
            val params = JSONObject().also {
                it.put("bundleDownLoadTime", elapsedRef.element)
            }
            val requestInfo = DRNRequestInfo(
                config = config,
                offlineConfig = offlineConfig,
                state = DRNInstanceState.UNKNOWN,
                container = view,
                contentView = view,
                extras = params
            )
            view.fetchArguments(requestInfo, params)
            DRNInstance.instance.loadBundle(context, requestInfo, callback, startTime)
        }
    }

    override fun onError(errorCode: Int, errorMsg: String) {
        DRNInstance.instance.reportLoad(span, false, startTime, config.mUseNewBundleManager)
        // With no offline config available, the base config fills both config fields.
        val requestInfo = DRNRequestInfo(
            config = config,
            offlineConfig = config,
            state = DRNInstanceState.UNKNOWN,
            container = view,
            contentView = view,
            extras = null
        )
        view.fetchArguments(requestInfo, null)
        val exception = DRNNetWorkException(errorMsg)
        val params = JSONObject().put(Const.CONST_IS_FATAL, true)
        val exceptionInfo = DRNExceptionInfo(exception, view, params)
        ExceptionDistributionCenter.instance.handleException(exceptionInfo)
        // If callback is null, the failure is reported only through the exception center.
        callback?.onError(-400)
    }
}
