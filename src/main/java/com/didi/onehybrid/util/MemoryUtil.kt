package com.didi.onehybrid.util

import android.app.ActivityManager
import android.content.Context
import com.didi.onehybrid.FusionEngine

/**
 * 内存状态
 */
object MemoryUtil {
    /** 系统报告内存不足 */
    @JvmStatic
    fun isLowMemory(): Boolean {
        // Without an Application from FusionEngine.init, am is null, getMemoryInfo is skipped and
        // the new MemoryInfo reports lowMemory as false.
        val am = FusionEngine.getApplication()?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val info = ActivityManager.MemoryInfo()
        am?.getMemoryInfo(info)
        return info.lowMemory
    }
}
