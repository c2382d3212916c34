package com.didi.sdk.business.core.locationreport.api.report

/**
 * 上报配置: how often a reporter of one kind sends the location, and who hears each report.
 */
data class ReportConfig @JvmOverloads constructor(
    val type: Int,
    val intervalMillis: Long,
    val listener: IReportListener? = null
)
