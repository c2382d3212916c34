/*
 * Once a record config has loaded, caches its order data and then initialises the shared audio
 * recorder with an app-level service config. That service config hands the recorder the
 * application context, a debuggable flag, the current top activity and biz managers built from the
 * same record config.
 */
package com.peltelin.driver.app.third.audiorecorder

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecorder
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didichuxing.security.safecollector.SafeCollectorInfo

class  ConfigCallback(private val app: Application) : AudioRecorderInitHelper.LoadRecordConfigCallback{
    override fun onSucceed(recordConfig: AudioRecorderInitHelper.BizAudioRecordConfig) {
        AudioRecordServingCacheManager.updateRecordOrderCache(recordConfig.orderId, recordConfig.orderInfo)
        AudioRecorder.getInstance().init(recordConfig, object: AudioRecordServiceConfig {
            // Built once per service config object, so every getBizManagers call returns the same
            // instance.
            private val bizManagers =
                AudioRecorderInitHelper.BizAudioRecordBizManagers(recordConfig)

            override fun getAppContext(): Context = app

            override fun isDebuggable(): Boolean = SafeCollectorInfo.isDebuggable(app)

            // May be null when no activity is currently on top.
            override fun getTopActivity(): FragmentActivity? = AppContextProvider.getInstance().topActivity

            override fun getBizManagers(): AudioRecordServiceConfig.AudioRecordBizManagers = bizManagers
        })
    }
}
