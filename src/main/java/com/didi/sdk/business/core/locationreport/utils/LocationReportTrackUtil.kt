/*
 * Counts consecutive location-report failures and sends one tracking event whenever the count
 * reaches a limit taken from a remote toggle. The companion object reads the toggle when first
 * initialized and registers itself as listener, so each toggle change recomputes the limit.
 * Callers invoke trackLocReportErr on each failure and resetLocReportErrCount to clear the count.
 */
package com.didi.sdk.business.core.locationreport.utils

import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.ApolloConfigManager
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.api.ToggleServiceProvider
import com.didichuxing.apollo.sdk.IToggle

/**
 * 异常打点工具:坐标流上报异常
 */
class LocationReportTrackUtil {

    companion object : ToggleServiceProvider.OnToggleChangedListener {

        private const val TAG = "HhLocationReportTrackUtil -> "

        /**
         * 坐标为空
         */
        const val ERR_TYPE_LOC_EMPTY = 1

        /**
         * 上报异常
         */
        const val ERR_TYPE_REPORT_EXCEPTION = 2

        /**
         * 上报接口异常：长连接已连上
         */
        const val ERR_TYPE_REPORT_FAIL_WITH_PUSH_CONNECTED = 3

        /**
         * 上报接口异常：长连接未连上
         */
        const val ERR_TYPE_REPORT_FAIL_WITH_PUSH_DISCONNECTED = 4

        @Retention(AnnotationRetention.RUNTIME)
        annotation class LocReportErrType

        //已连续上报失败的次数
        private var locUploadErrCount = 0
        //连续上报失败次数达到此值时报一次埋点，不大于0时不统计
        private var locUploadErrCountLimit = 0

        /**
         * Runs on first use of the companion; passing this as listener routes later changes to
         * onToggleChanged. The cast throws if getToggle returns anything other than an IToggle.
         */
        init {
            val toggle = ApolloConfigManager.getInstance().getToggle("kfdriver_mixing_err_report", false, this)
            refreshLocReportErrCountLimit(toggle as IToggle)
        }

        override fun onToggleChanged(toggle: IToggle) {
            refreshLocReportErrCountLimit(toggle)
        }

        private fun refreshLocReportErrCountLimit(toggle: IToggle) {
            // The limit is the experiment param only when the toggle allows; a missing experiment
            // or denied toggle gives 0, which turns counting off.
            locUploadErrCountLimit = if (toggle.allow()) {
                toggle.experiment?.getParam("loc_report_err_count_down", 0) ?: 0
            } else {
                0
            }
            if (locUploadErrCountLimit > 0) {
                ApiLogger.getInstance().info("${TAG}坐标流上传异常监控已开启，每出错${locUploadErrCountLimit}次上报一次埋点")
            } else {
                ApiLogger.getInstance().info("${TAG}坐标流上传异常监控已禁用")
            }
        }

        /**
         * 重置上报失败计数
         */
        @JvmStatic
        fun resetLocReportErrCount() {
            locUploadErrCount = 0
        }

        /**
         * 上报失败统计+埋点
         */
        @JvmStatic
        fun trackLocReportErr(@LocReportErrType errType: Int) {
            // With counting off, failures are not even counted.
            if (locUploadErrCountLimit <= 0) {
                return
            }
            locUploadErrCount++
            if (locUploadErrCount >= locUploadErrCountLimit) {
                ApiLogger.getInstance().info("${TAG}坐标流上报异常（已连续失败${locUploadErrCount}次）")
                OmegaTracker.getInstance().trackEvent("tech_loc_report_fail",
                        mapOf("err_type" to errType))
                // Restarting here means that with limit 3, failures 3, 6 and 9 each send one
                // event.
                locUploadErrCount = 0
            }
        }
    }
}
