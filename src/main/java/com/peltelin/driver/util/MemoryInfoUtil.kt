package com.peltelin.driver.util

import android.app.ActivityManager
import android.content.Context
import android.os.Debug
import com.didi.sdk.business.api.AppContextProvider

/** The memory figures the memory report sends: the app's use in KB, the device's in bytes. */
object MemoryInfoUtil {

    /** This process's proportional set size, in KB. */
    @JvmStatic
    fun getConsumeMem(): Long = Debug.MemoryInfo().also { Debug.getMemoryInfo(it) }.totalPss.toLong()

    /** The device's free memory, in bytes; 0 when it can't be read. */
    @JvmStatic
    fun getAvailMem(): Long = deviceMemory()?.availMem ?: 0

    /** The device's total memory, in bytes; 0 when it can't be read. */
    @JvmStatic
    fun getTotalMem(): Long = deviceMemory()?.totalMem ?: 0

    private fun deviceMemory(): ActivityManager.MemoryInfo? {
        // Null when the service is not an ActivityManager, which makes both getters return 0.
        val am = SystemServiceUtil.getSystemService(AppContextProvider.getInstance().context,
            Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
        // Filled by the system. availMem and totalMem are in bytes, so 4294967296 is 4 GB.
        return ActivityManager.MemoryInfo().also { am.getMemoryInfo(it) }
    }
}
