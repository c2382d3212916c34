/*
 * Exposes AudioRecordManager.getInstance() as a callable function object, so it can be passed
 * wherever a () -> AudioRecordManager? supplier is expected.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder

import com.didi.sdk.audiorecorder.AudioRecordManager

/**
 * Supplies the shared [AudioRecordManager] instance.
 */
internal object AudioRecordManagerProvider : () -> AudioRecordManager? {

    override fun invoke(): AudioRecordManager? {
        return AudioRecordManager.getInstance()
    }
}
