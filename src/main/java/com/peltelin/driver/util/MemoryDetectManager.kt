/*
 * Periodically sends memory figures and the current page to an event tracker, controlled by a
 * remote config toggle. startMemoryMonitor first stops any running timer, so repeated calls leave
 * one timer. It then starts a countdown that reports and restarts itself on each finish. onDestroy
 * stops the loop.
 */
package com.peltelin.driver.util

import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.ApolloConfigManager
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.tools.utils.LocalCountDownTimer

object MemoryDetectManager {

    private val mApolloToggle by lazy {
        ApolloConfigManager.getInstance().getToggle("hhdriver_memory_detect_toggle")
    }
    /**
     * Read lazily once. A missing parameter defaults to 60, which becomes 60,000 ms below.
     */
    private val mIntervalTime by lazy {
        mApolloToggle.config.getParam("polling_interval_time", 60)
    }

    private var mTimer:LocalCountDownTimer?=null

    @JvmStatic
    fun startMemoryMonitor() {
        onDestroy();
        // A toggle that does not allow it, or an interval of zero or less, leaves no timer
        // running.
        if (!mApolloToggle.allow() || mIntervalTime <= 0) {
            return
        }
        val time = mIntervalTime * 1000L
        // Reports once per interval, restarting itself after each report
        mTimer = object : LocalCountDownTimer(time, 1000L) {

            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                onFinishHandle()
                start()
            }
        }
        mTimer?.start()
    }

    private fun onFinishHandle() {
        val loadParam: MutableMap<String, Any?> = HashMap()
        // consume_mem is divided by 1024, while avail_mem and total_mem are divided by 1024
        // squared.
        loadParam["consume_mem"] = MemoryInfoUtil.getConsumeMem() / 1024.0
        loadParam["avail_mem"] = MemoryInfoUtil.getAvailMem() / (1024.0 * 1024)
        loadParam["total_mem"] = MemoryInfoUtil.getTotalMem() / (1024.0 * 1024)
        var mContext: String? = null;
        // With no top activity, current_page_name is sent as null.
        AppContextProvider.getInstance().topActivity?.apply {
            mContext = this.javaClass.canonicalName
        }
        loadParam["current_page_name"] = mContext
        OmegaTracker.getInstance().trackEvent("tech_hh_app_memory_state_bt", loadParam)
    }

    @JvmStatic
    fun onDestroy(){
        mTimer?.cancel()
        mTimer = null
    }
}
