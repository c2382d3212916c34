package com.didi.speech.res.hundredfiftyeightagbrxjr

import com.didi.speech.res.config.SpeechResConfig
import com.didi.speech.res.hundredfiftyeightbmpamqjb.SpeechTrackUtil as Tracker

/**
 * 语音资源下载状态埋点工具。
 *
 * 上报字段：
 *  · res_type         — 资源类型。
 *  · res_version      — 资源版本号。
 *  · download_status  — 下载状态。
 */
object SpeechResTrack {

    /**
     * 上报一条下载状态埋点。
     *
     * 调用时会先检查配置开关 [SpeechResConfig.enableTrack]，关闭时直接返回。
     *
     * @param resType        资源类型（res_type）。
     * @param version        资源版本号（res_version）。
     * @param downloadStatus 下载状态（download_status）。
     */
    fun trackDownloadStatus(
        resType: String,
        version: Int,
        downloadStatus: Int
    ) {
        // 配置关闭时直接返回。
        if (!SpeechResConfig.enableTrack()) {
            // When tracking is disabled, no map is built and no event is sent.
            return
        }
        // These keys must stay identical to the reported field names, because the event is matched
        // by TECH_SPEECH_RES_DOWNLOAD_STATUS together with them.
        val params = HashMap<String, Any>()
        params["res_type"] = resType
        params["res_version"] = version
        params["download_status"] = downloadStatus
        Tracker.trackEvent(SpeechTrackEvents.TECH_SPEECH_RES_DOWNLOAD_STATUS, params)
    }
}
