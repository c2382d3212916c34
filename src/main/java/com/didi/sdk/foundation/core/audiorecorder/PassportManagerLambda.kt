/*
 * Gives the passport manager as a function, reading the recorder's current config on each call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

/**
 * description: 账户管理服务
 */
internal class PassportManagerLambda(private val audioRecorder: AudioRecorder) : () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager?{
    /**
     * Null if the config, bizManagers or passportManager is missing.
     */
    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager?
            = audioRecorder.accessCurServiceConfig()?.bizManagers?.passportManager

}
