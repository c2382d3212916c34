/*
 * Runs a single-shot request timeout on the main looper. startTimer stores a callback and
 * schedules mAction for 30 seconds later, and stopTimer cancels it. If mAction fires first,
 * onTimeout gives the stored callback an error response with code 9000 and sets the flag that
 * getLongTimeOut reads.
 */
package com.peltelin.driver.order_serving.carpool.util

import android.os.Handler
import android.os.Looper
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.R
import com.peltelin.driver.app.AppContextHolder

/**
 * 超时管理定时器
 */
class TimeOutUtil {
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    private var mCallBack: NetRequestCallback<*>? = null
    private var mLongTimeOut = false

    fun getLongTimeOut(): Boolean = mLongTimeOut

    fun startTimer(callback: NetRequestCallback<*>) {
        mLongTimeOut = false
        mCallBack = callback
        // No earlier post is removed here, so two starts without a stop leave two pending runs,
        // and both report to the latest callback.
        mHandler.postDelayed(mAction, DELAY_TIME)
        ApiLogger.getInstance().log("TimeOutUtil startTimer() --- mLongTimeOut = $mLongTimeOut")
    }

    fun stopTimer() {
        // This leaves mCallBack and mLongTimeOut as they are, so the flag keeps its value until
        // the next startTimer.
        mHandler.removeCallbacks(mAction)
        ApiLogger.getInstance().log("TimeOutUtil stopTimer() --- ")
    }

    private val mAction: Runnable = Runnable { onTimeout() }

    /**
     * 超时回调
     */
    private fun onTimeout() {
        val response: BaseNetResponse = BaseNetResponse(
            IS_LONG_TIME_OUT_ERROR_NO, AppContextHolder.getContext()
                .getResources().getString(R.string.driver_sdk_network_timeout_error)
        )
        mCallBack?.onReceiveError(null, response)
        // The flag is set after the callback, so getLongTimeOut still returns false inside
        // onReceiveError.
        mLongTimeOut = true
        ApiLogger.getInstance().log("TimeOutUtil RUN --- time out error mLongTimeOut = $mLongTimeOut")
    }

    companion object {
        /**
         * 30 * 1000L is 30000 milliseconds.
         */
        const val DELAY_TIME = 30 * 1000L
        const val IS_LONG_TIME_OUT_ERROR_NO: Int = 9000
    }
}
