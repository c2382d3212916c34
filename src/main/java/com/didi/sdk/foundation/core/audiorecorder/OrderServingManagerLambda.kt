package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

/**
 * description: supplies the order serving manager of the current service config.
 */
internal class OrderServingManagerLambda(private val audioRecorder: AudioRecorder) : () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager? {
    /**
     * Re-reads the recorder's current config every time instead of caching; any missing link in
     * the chain yields null.
     */
    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager?
            = audioRecorder.accessCurServiceConfig()?.bizManagers?.orderServingManager
}
