/*
 * Returns the host service config in effect, or null when none is set.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

/**
 * 录音服务内部视图：各 lambda 经它读取当前服务配置
 */
internal interface AudioRecorder {
    fun accessCurServiceConfig(): AudioRecordServiceConfig?
}
