/*
 * Fetches the TTS service through the recorder's current config each time it is called.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

/**
 *desc: TtsService
 */
internal class TtsServiceLambda(private val audioRecorder: AudioRecorder) : () -> AudioRecordServiceConfig.AudioRecordBizManagers.TtsService? {
    /**
     * Any missing step in the chain yields null.
     */
    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.TtsService?
            = audioRecorder.accessCurServiceConfig()?.bizManagers?.ttsService
}
