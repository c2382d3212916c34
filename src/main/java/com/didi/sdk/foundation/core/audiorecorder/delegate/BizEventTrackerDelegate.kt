/*
 * Adds common parameters to each event and forwards it to the tracker the supplier returns at call
 * time, dropping the event when there is none. The setters fill a concurrent map; trackEvent
 * copies that map and lays the caller's params on top.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import android.content.Context
import android.content.pm.ApplicationInfo
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizEventTracker
import java.util.concurrent.ConcurrentHashMap

/**
 * 埋点代理：每个事件带上公共参数（版本、调试包、录音参数），转给当前配置的埋点服务
 */
class BizEventTrackerDelegate(private val tracker: () -> BizEventTracker?) : BizEventTracker {

    private val commonParams = ConcurrentHashMap<String, Any>()

    fun setAppContext(context: Context) {
        try {
            // A failed lookup or a null versionName leaves app_version unset.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName?.let { commonParams["app_version"] = it }
        } catch (ignore: Exception) {
        }
    }

    fun setConfig(context: Context) {
        commonParams["debuggable"] = if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) 1 else 0
    }

    fun setRecordConfig(recordConfig: AudioRecordConfig) {
        commonParams["sample_rate"] = recordConfig.sampleRate
        // A null format keeps any earlier value.
        recordConfig.audioFormat?.let { commonParams["audio_format"] = it }
    }

    override fun trackEvent(eventId: String, params: Map<String, Any>?) {
        // Copying keeps caller params out of commonParams. Example: a common sample_rate of 16000
        // with params sample_rate 8000 sends 8000.
        val all = HashMap<String, Any>(commonParams)
        params?.let { all.putAll(it) }
        tracker()?.trackEvent(eventId, all)
    }
}
