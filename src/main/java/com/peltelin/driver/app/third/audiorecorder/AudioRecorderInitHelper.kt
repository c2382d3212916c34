package com.peltelin.driver.app.third.audiorecorder

import android.app.Application
import com.didi.sdk.business.api.ApiLogger

/**
 * The serving recorder's setup and log. Recording follows the orders in service; it is on only
 * where the app enables it at its start.
 */
object AudioRecorderInitHelper {

    private const val TAG = "AudioRecorder"

    @Volatile
    @JvmStatic
    var isEnabled = false
        private set

    @JvmStatic
    fun init(app: Application, enabled: Boolean) {
        isEnabled = enabled
        log("init, enabled = $enabled")
    }

    @JvmStatic
    fun log(msg: String) {
        ApiLogger.getInstance().info(TAG, msg)
    }
}
