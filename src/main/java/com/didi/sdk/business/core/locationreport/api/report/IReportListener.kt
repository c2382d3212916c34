/*
 * Defines a callback with one no-argument method, onReport, returning nothing.
 */
package com.didi.sdk.business.core.locationreport.api.report

/**
 * 上报回调
 */
interface IReportListener {

    fun onReport()
}
