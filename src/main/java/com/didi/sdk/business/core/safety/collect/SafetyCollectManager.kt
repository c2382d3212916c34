package com.didi.sdk.business.core.safety.collect

import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.core.safety.collect.core.AbsTimeoutCollectTask
import com.didi.sdk.business.core.safety.collect.core.WifiCollectTask

/**
 * 安全采集管理: runs one Wi-Fi collect task per collect command; a new command stops the task
 * still running, and signing out stops it too.
 */
object SafetyCollectManager {

    /** How long a Wi-Fi scan may take before the task reports a timeout. */
    private const val WIFI_COLLECT_TIMEOUT_MILLS = 30_000L

    /**
     * Each command adds one before use, so the first task gets id 1 and no two tasks share an id.
     */
    private var taskId = 0L
    private var currentTask: AbsTimeoutCollectTask? = null

    /**
     * Synchronized so that two commands arriving together cannot both leave a task running.
     */
    @JvmStatic
    @Synchronized
    fun startCollect(transParams: String) {
        // The old task is stopped and unregistered first, so only one task collects or listens for
        // sign-out.
        currentTask?.let {
            it.stopCollect()
            DriverInfoService.getInstance().removeLoginStateChangedListener(it)
        }
        val task = WifiCollectTask(taskId = ++taskId, transParams = transParams, executeTimeoutMills = WIFI_COLLECT_TIMEOUT_MILLS)
        ApiLogger.getInstance().info("SafetyCollect", "startCollect task[$taskId]")
        currentTask = task
        DriverInfoService.getInstance().addLoginStateChangedListener(task)
        task.startCollect()
    }
}
