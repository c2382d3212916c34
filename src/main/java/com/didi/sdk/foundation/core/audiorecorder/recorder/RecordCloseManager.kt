/*
 * Reports whether extended recording is switched off, via ExtendRecordControlApollo.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder

/**
 * 延长录音开关
 */
object RecordCloseManager {
    fun isExtendRecordClosed(): Boolean = ExtendRecordControlApollo.getExtendRecordControlApollo()
}
