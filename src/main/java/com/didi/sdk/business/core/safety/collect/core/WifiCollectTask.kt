/*
 * Collects one Wi-Fi scan for a safety-collection task and uploads the result as a ReportMsg.
 * startCollect checks location permission, runs the base-class start and launches a coroutine that
 * asks WifiScanner for the list, which arrives in mOnWifiListResultCallback. The scan result, a
 * timeout or a missing permission each lead to an upload through uploadReportMsg. mIsTimeout is
 * shared between onTimeout and the callback, so a result that comes in after a timeout is dropped.
 * Uploads are launched on externalScope, away from the caller's thread.
 */
package com.didi.sdk.business.core.safety.collect.core

import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.core.safety.collect.core.upload.UploadDeviceMsgManager
import com.didi.sdk.business.core.safety.collect.model.ReportMsg
import com.didi.sdk.business.core.safety.collect.util.ReportStatustUtil
import com.didi.sdk.business.core.safety.collect.util.SafetyCollectOmegaUtil
import com.didi.sdk.tools.utils.ktx.AppContextHolder
import com.didichuxing.bigdata.dp.locsdk.LocDataDef
import com.didichuxing.bigdata.dp.locsdk.WifiScanner
import com.didichuxing.bigdata.dp.locsdk.impl.v3.AsyncWifiManagerWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 描述：采集wifi的具体任务
 */
internal class WifiCollectTask(
    private val externalScope: CoroutineScope = GlobalScope,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val taskId: Long,
    private val transParams: String,
    private val executeTimeoutMills: Long
): AbsTimeoutCollectTask(executeTimeoutMills) {

    companion object {
        private const val TAG = "WifiCollectTask"
    }

    /**
     * Holds the coroutine that requests the scan so stopCollect can cancel it; it stays null when
     * the permission check fails.
     */
    private var mTaskJob: Job? = null

    /**
     * Written by onTimeout and read by the scan callback, which need not run on the same thread;
     * once it is true, any later scan result is ignored.
     */
    @Volatile
    private var mIsTimeout: Boolean = false

    init {
        ApiLogger.getInstance().info("SafetyCollect", "WifiCollectTask[$taskId] init")
    }

    override fun startCollect() {
        // Only status 1 counts as granted; any other value uploads a report with no Wi-Fi entries
        // and this error text, and neither the base-class start nor the scan runs.
        if (ReportStatustUtil.getLocatePermsGrantStatus() != 1) {
            val scanErrorMsg = "WifiCollectTask[$taskId] location permission not granted"
            ApiLogger.getInstance().info("SafetyCollect", scanErrorMsg)
            uploadReportMsg(null, scanErrorMsg)
            return
        }

        super.startCollect()
        ApiLogger.getInstance().info("SafetyCollect", "WifiCollectTask[$taskId] start")
        mTaskJob = externalScope.launch(defaultDispatcher) {
            // The job may already be cancelled if stopCollect ran before the coroutine started; in
            // that case no scan is requested.
            if (!this.isActive) {
                ApiLogger.getInstance().info(
                    "SafetyCollect",
                    "WifiCollectTask[$taskId] not active"
                )
                return@launch
            }
            realStartCollect()
        }
    }

    override fun onTimeout() {
        // The flag is set before stopCollect so that a callback arriving during or after shutdown
        // returns without sending a second report.
        mIsTimeout = true
        ApiLogger.getInstance().info("SafetyCollect", "WifiCollectTask[$taskId] onTimeout")
        stopCollect()
        val timeoutErrorMsg = "WifiCollectTask[$taskId] collect timeout"
        // The timeout report has no Wi-Fi list; the metric gets the limit in whole seconds, for
        // example 15000 ms gives 15.
        uploadReportMsg(null, errorMsg = timeoutErrorMsg)
        // 上报是否超时
        SafetyCollectOmegaUtil.hh_safety_collect_timeout_bt(2, executeTimeoutMills / 1000)
    }

    override fun stopCollect() {
        ApiLogger.getInstance().info("SafetyCollect", "WifiCollectTask[$taskId] stopCollect")
        mTaskJob?.apply {
            if (isActive) {
                cancel() // 终止协程
            }
        }
        // Once the callback is unregistered, a scan that finishes later is no longer delivered to
        // this task.
        WifiScanner.getInstance().unregisterListCallback(mOnWifiListResultCallback)
        removeTimeout()
    }

    private val mOnWifiListResultCallback = AsyncWifiManagerWrapper.WifiListCallback { wifiList ->
        if (mIsTimeout) {
            return@WifiListCallback
        }
        // Clearing the timeout before the upload keeps onTimeout from also reporting this run.
        removeTimeout()
        // A null list is logged as size 0 and is still uploaded, with an empty Wi-Fi section.
        val wifiListSize = wifiList?.size?: 0
        ApiLogger.getInstance().info("SafetyCollect", "WifiCollectTask[$taskId] onFinish, wifiList size=$wifiListSize")
        uploadReportMsg(wifiList = wifiList)
    }

    private fun realStartCollect() {
        ApiLogger.getInstance().info("SafetyCollect", "WifiCollectTask[$taskId] real start")
        // 触发扫描，wifiList在Callback中返回
        WifiScanner.getInstance()
            .requestWifiList(AppContextHolder.get().applicationContext, mOnWifiListResultCallback)
    }

    /**
     * 组装上传数据
     */
    private fun uploadReportMsg(wifiList: List<LocDataDef.LocWifiInfo>?, errorMsg: String = "") {
        // No dispatcher is passed, so the upload uses the scope's own context; for GlobalScope
        // that is Dispatchers.Default.
        externalScope.launch {
            // 异步上报
            val reportMsg = getReportMsgByWifiList(wifiList, errorMsg)
            UploadDeviceMsgManager.upload("WifiCollectTask[$taskId]", reportMsg)
        }
    }

    /**
     * 由sdk采集的数据，组装reportMsg对象
     */
    private fun getReportMsgByWifiList(
        wifiList: List<LocDataDef.LocWifiInfo>?,
        errorMsg: String = ""
    ): ReportMsg {
        // The timestamp is in seconds, not milliseconds.
        val reportTimestamp = System.currentTimeMillis() / 1000
        // 组装wifi采集信息，最多20条
        val clientWifidata = mutableListOf<ReportMsg.Device>()
        wifiList?.apply {
            // Keeps the first 20 entries in the order the scanner returned them, using each MAC as
            // the id with type 2 and its level as the signal; the SSID is left empty.
            clientWifidata.addAll(take(20).map {
                ReportMsg.Device(
                    deviceId = it.mac,
                    deviceIdType = 2,
                    singal = it.level.toDouble(),
                    ssid = ""
                )
            })
        }

        // 留空
        val serverWifidata = mutableListOf<ReportMsg.Device>()
        val bluetooth = mutableListOf<ReportMsg.Device>()
        // 组装各功能开关状态
        val functionalStatus = ReportMsg.FunctionalStatus(
            wifiToggleStatus = ReportStatustUtil.getWifiToggleStatus(),
            blueToothToggleStatus = ReportStatustUtil.getLocateToggleStatus()
        )
        // 上报权限状态
        val permissionStatus = ReportMsg.PermissionStatus(
            2,
            ReportStatustUtil.getLocatePermsGrantStatus()
        )
        // 上传信息
        return ReportMsg(
            transParams = transParams,
            ts = reportTimestamp,
            mscVersionType = 2,
            clientID = 2,
            accessKey = ApiConfig.getInstance().getAccessKey(),
            tvdID = "",
            clientWifidata = clientWifidata,
            serverWifidata = serverWifidata,
            bluetooth = bluetooth,
            functionalStatus = functionalStatus,
            permissionStatus = permissionStatus,
            errorMsg = errorMsg
        )
    }

}
