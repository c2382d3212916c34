/*
 * Sends events through Omega.trackEvent; the public constants are strings for callers and are not
 * used by this code itself.
 */
package com.didi.tools.jvmti.report

import com.didichuxing.omega.sdk.Omega

object CoreReporter : Reporter {
    private const val REPORT_KEY = "tech_jvmti_apm"
    const val INFO = "info"

    const val ENABLE = "enable"

    const val ABILITY_COVERAGE_CLASS_INFO = "ability_coverage_class_info"
    const val ABILITY_COVERAGE_VERSION = "ability_coverage_version"
    const val ABILITY_COVERAGE_STATE = "ability_coverage_state"
    const val ABILITY_COVERAGE_COMPRESS_SIZE = "ability_coverage_compress_size"


    const val ERROR = "error"

    const val DISABLE = "disable"
    const val JVMTI_STATE = "jvmti_state"

    /**
     * Passes the key and map to Omega unchanged.
     */
    override fun report(key: String, info: Map<String, Any>) {
        Omega.trackEvent(key, info)
    }


    /**
     * Always tags the event with REPORT_KEY, so callers supply only the payload map.
     */
    fun report(value: Map<String, Any>) {
        report(REPORT_KEY, value)
    }
}
