/*
 * Turns a navigation distance result into a pass-or-fail answer for a distance check. Either event
 * first closes the loading indicator, then reports to the optional callback. A measured distance
 * is judged by the checker's consumer. The no-argument event logs both POIs and reports false.
 */
package com.didi.sdk.foundation.map

import android.content.Context
import com.didi.map.sdk.sharetrack.callback.NaviEventListener
import com.didi.map.sug.business.data.POI
import com.didi.map.sug.business.search.DistanceCallback
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.LoadingDialogManager
import com.didi.sdk.foundation.map.SugPoiSearchManager.DistanceChecker

internal class DistanceCheckCallback(
        private val dialog: DialogServiceProvider.ILoadingDialog?,
        private val callback: DistanceCallback?,
        private val distanceChecker: DistanceChecker,
        private val context: Context,
        private val poi: POI
) : NaviEventListener {
    override fun onNaviEvent(distance: Int) {
        // Without a dialog, the shared loading indicator is hidden instead of dismissing one.
        if (dialog != null) {
            dialog.dismiss()
        } else {
            LoadingDialogManager.getInstance().hideLoading()
        }
        if (callback != null) {
            val consumer = distanceChecker.consumer
            // A missing consumer counts as a failed check, so the callback is still answered.
            val pass = consumer?.checkDistance(context, distance, distanceChecker.requestCode)
                    ?: false
            callback.onResult(pass)
        }
    }

    /**
     * Called without a distance, this is treated as a failure to measure, and the error names both
     * points.
     */
    override fun onNaviEvent() {
        val logger = ApiLogger.getInstance()
        logger.error("Failed to check distance between "
                + distanceChecker.anotherPoi + " and " + poi)
        if (dialog != null) {
            dialog.dismiss()
        } else {
            LoadingDialogManager.getInstance().hideLoading()
        }
        if (callback != null) {
            callback.onResult(false)
        }
    }
}
