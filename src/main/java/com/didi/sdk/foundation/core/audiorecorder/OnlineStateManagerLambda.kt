package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

/*
* Supplies the online state manager of the current service config.
*/
internal class OnlineStateManagerLambda(private val audioRecorder: AudioRecorder) : () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager?{
    /**
     * Resolved lazily per call, so it follows the recorder's current config; null if config or
     * bizManagers is absent.
     */
    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager?
            = audioRecorder.accessCurServiceConfig()?.bizManagers?.onlineStateManager

}
