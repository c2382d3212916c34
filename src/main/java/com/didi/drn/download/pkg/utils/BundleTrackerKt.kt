/*
 * Reports whether a bundle-manager download succeeded, and how long it took, to the configured
 * tracker.
 */
package com.didi.drn.download.pkg.utils

import android.os.SystemClock

internal fun trackBundleManagerDownload(success: Boolean, startTime: Long) {
    // startTime must come from SystemClock.uptimeMillis, so a start of 1000 and an end of 1350
    // report 350 ms.
    BundleTrackProvider.getTrackConfig().track(
        BundleTrackProvider.changeEngineModel(
            "drn_bundle_download",
            "bundle管理下载性能",
            success,
            "end",
            SystemClock.uptimeMillis() - startTime
        )
    )
}
