package com.didi.sdk.foundation.map

import android.content.Context
import com.didi.map.sdk.sharetrack.callback.NaviEventListener
import com.didi.map.sug.business.data.POI
import com.didi.map.sug.business.search.DistanceCallback
import com.didi.sdk.business.api.ApiHolder
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.foundation.map.SugPoiSearchManager.DistanceChecker

internal class DistanceCheckCallback(
        private val dialog: DialogServiceProvider.Dialog?,
        private val callback: DistanceCallback?,
        private val distanceChecker: DistanceChecker,
        private val context: Context,
        private val poi: POI
) : NaviEventListener {
    override fun onNaviEvent(distance: Int) {
        // Without a dialog, the ApiHolder state is reset instead of dismissing one.
        if (dialog != null) {
            dialog.dismiss()
        } else {
            ApiHolder.getInstance().reset()
        }
        if (callback != null) {
            val consumer = distanceChecker.getConsumer()
            // With no consumer the check counts as failed, so the callback gets false.
            val pass = consumer?.checkDistance(context, distance, distanceChecker.getRequestCode())
                    ?: false
            callback.onResult(pass)
        }
    }

    /**
     * A failed lookup always reports false to the callback after logging both endpoints.
     */
    override fun onFailure() {
        val logger = ApiLogger.getInstance()
        logger.error("Failed to check distance between "
                + distanceChecker.getCurrentLocation() + " and " + poi)
        if (dialog != null) {
            dialog.dismiss()
        } else {
            ApiHolder.getInstance().reset()
        }
        if (callback != null) {
            callback.onResult(false)
        }
    }
}
