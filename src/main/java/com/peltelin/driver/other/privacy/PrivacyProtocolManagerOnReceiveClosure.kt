/*
 * A no-arg callback that runs the app's exit preparation and then kills the current process.
 */
package com.peltelin.driver.other.privacy

import android.content.Context

import com.peltelin.driver.util.AppUtils

/**
 * 退出应用：清理后结束当前进程
 */
class PrivacyProtocolManagerOnReceiveClosure(private val context: Context) : () -> Unit {
    override fun invoke() {
        killApp()
    }

    fun killApp() {
        // This must run before the kill, since code after killProcess is not expected to run.
        AppUtils.prepareExit(context)

        android.os.Process.killProcess(android.os.Process.myPid())
        System.exit(0)
    }
}
