package com.didi.speech.res.hundredfiftyeightagbrxjr

/**
 * 语音资源埋点事件名常量。
 */
object SpeechTrackEvents {

    /** 资源下载状态 — 埋点名称。 */
    const val TECH_SPEECH_RES_DOWNLOAD_STATUS: String = "tech_speech_res_download_status"
}
