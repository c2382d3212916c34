/*
 * Registers and removes TTS listeners on the service the supplier returns at call time; with none,
 * both calls do nothing.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.TtsService

/**
 * TTS 代理：监听注册到当前配置的 TTS 服务
 */
class BizTtsServiceDelegate(private val service: () -> TtsService?) : TtsService {
    override fun addListener(listener: TtsService.TtsListener) {
        service()?.addListener(listener)
    }
    override fun removeListener(listener: TtsService.TtsListener) {
        service()?.removeListener(listener)
    }
}
