package com.peltelin.driver.util

import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.business.api.ApiLogger

/** The driver app's device facts, read once at the start for the logs. */
object DriverUtils {

    @JvmStatic
    fun initHelper() {
        val config = ApiConfig.getInstance()
        // Total memory is in bytes, or 0 when it can't be read.
        ApiLogger.getInstance().info("DriverUtils", "app ${config.packageName} ${config.appVersion}, " +
            "memory ${MemoryInfoUtil.getTotalMem()}")
    }
}
