/*
 * Sends a page error as one analytics event named tech_drn_exception, with each argument under its
 * own key. Null arguments go into the map as null values.
 */
package com.didi.drn.util

import com.didichuxing.omega.sdk.Omega

/** Reports a page's error to analytics. */
object ExceptionReporter {
    fun report(pageName: String, moduleName: String, bundleVersion: String, message: String?, crashType: String?,
               errorJson: String?, atomicCrashType: String, extInfo: String, errorInfo: String) {
        Omega.trackEvent("tech_drn_exception", mapOf(
            "page" to pageName, "module" to moduleName, "bundle_version" to bundleVersion, "message" to message,
            "crash_type" to crashType, "error" to errorJson, "atomic_crash_type" to atomicCrashType,
            "ext_info" to extInfo, "error_info" to errorInfo))
    }
}
