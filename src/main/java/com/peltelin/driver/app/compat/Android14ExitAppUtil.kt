/*
 * Registers itself as an activity lifecycle observer, logs activity start, stop and destroy, and
 * on each activity destroy may end the whole process. install records the start time, and it must
 * run before any kill can happen, because an unset time of zero cancels it. The process is ended
 * only when no skip guard is set, a remote toggle and its experiment allow it, the device API
 * level meets the configured minimum, uptime exceeds the configured minimum time, and no top
 * activity remains.
 */
package com.peltelin.driver.app.compat

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.os.SystemClock

import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.ApolloConfigManager
import com.didi.sdk.business.api.ProcessKillGuard
import com.didi.sdk.business.view.BaseRawActivity

// Kills the process once the last activity is destroyed and no top activity remains
object Android14ExitAppUtil : Application.ActivityLifecycleCallbacks {
    /**
     * Elapsed-realtime milliseconds taken at install. It stays 0 until install runs, and that
     * value blocks every kill.
     */
    private var entryAppTimePoint: Long = 0

    private const val MIN_API_LEVEL_FOR_KILL_BACKGROUND_PROCESS = 34


    @JvmStatic
    fun install(app: Application) {
        entryAppTimePoint = SystemClock.elapsedRealtime()
        // Unregistering first keeps a repeated install from adding a second registration, so each
        // event reaches this observer once.
        app.unregisterActivityLifecycleCallbacks(this)
        app.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        ApiLogger.getInstance().log("onActivityStarted ${activity.javaClass.simpleName}")
    }

    override fun onActivityStopped(activity: Activity) {
        ApiLogger.getInstance().log("onActivityStopped ${activity.javaClass.simpleName}")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        ApiLogger.getInstance().log("onActivityDestroyed ${activity.javaClass.simpleName}")

        if (ProcessKillGuard.getInstance().isSkipKill) {
            return
        }

        if (entryAppTimePoint <= 0) {
            ApiLogger.getInstance()
                .log("ProcessKillDetectTask", "cancel for illegal entryAppTimePoint ($entryAppTimePoint)")
            return
        }

        val killProcessMinTime = getKillProcessMinTime()
        // 只有时间有效才去清理杀进程
        if (killProcessMinTime <= 0) {
            ApiLogger.getInstance()
                .log("ProcessKillDetectTask", "cancel for illegal killProcessMinTime ($killProcessMinTime)")
            return
        }

        // The time since install, in milliseconds. For example, an install at 10000 and a destroy
        // at 11500 give 1500. That is not above the default 2000, so the kill is cancelled.
        val curEntryAppTime = SystemClock.elapsedRealtime() - entryAppTimePoint
        if (curEntryAppTime <= killProcessMinTime) {
            ApiLogger.getInstance().log("ProcessKillDetectTask",
                    "cancel for limit of minTime (killProcessMinTime = ${killProcessMinTime}, curEntryAppTime = ${curEntryAppTime})")

            return
        }

        // The process ends only when no top activity is tracked. Otherwise this destroy is just
        // logged and ignored.
        if (BaseRawActivity.getTopActivity() == null) {
            ApiLogger.getInstance()
                .log("ProcessKillDetectTask", "run ~ topActivity is null")
            Process.killProcess(Process.myPid())
            System.exit(0)
        }
    }

    /**
     * Returns -1 to cancel when the toggle disallows, the experiment is missing, or the SDK is
     * below the configured api_level (default 34). Otherwise it returns the min_time param, which
     * defaults to 2000 ms.
     */
    private fun getKillProcessMinTime(): Long {
        val toggle = ApolloConfigManager.getInstance().getToggle("kfdriver_auto_kill_process")
        if (!toggle.allow()) {
            ApiLogger.getInstance().log("ProcessKillDetectTask", "toggle disallow")
            return -1
        }
        val experiment = toggle.experiment
        if (experiment == null) {
            ApiLogger.getInstance().log("ProcessKillDetectTask", "experiment is null")
            return -1
        }

        val apiLevel: Int = experiment.getParam("api_level", MIN_API_LEVEL_FOR_KILL_BACKGROUND_PROCESS)
        if (Build.VERSION.SDK_INT < apiLevel) {
            ApiLogger.getInstance().log("ProcessKillDetectTask", "sys api-level($apiLevel) version")
            // 系统版本低于配置的 api level 时不处理
            return -1
        }
        return experiment.getParam("min_time", 2000).toLong()
    }
}
