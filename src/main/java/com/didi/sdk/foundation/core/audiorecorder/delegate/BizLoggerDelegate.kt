/*
 * Routes log calls to the supplied logger, looked up on each call, with logcat as fallback.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import android.util.Log
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizLogger

/**
 * 日志代理：转给当前配置的日志服务，没有时写 logcat
 */
class BizLoggerDelegate(private val logger: () -> BizLogger?) : BizLogger {

    fun info(text: String) = log(text)

    override fun log(text: String) {
        // The Java void call yields Unit, so the elvis branch runs only when no logger is
        // supplied.
        logger()?.log(text) ?: Log.i(TAG, text)
    }

    override fun log(text: String, error: Throwable?) {
        logger()?.log(text, error) ?: Log.e(TAG, text, error)
    }

    private companion object {
        const val TAG = "AudioRecorder"
    }
}
