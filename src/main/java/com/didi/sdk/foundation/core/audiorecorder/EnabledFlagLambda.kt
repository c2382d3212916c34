package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

/*
* Supplies the enabled flag of the service config.
*/
internal class EnabledFlagLambda (private val serviceConfig: AudioRecordServiceConfig) : () -> Boolean {
    /**
     * Reads the flag on every call, so changes to enabled on that config are seen.
     */
    override fun invoke(): Boolean = serviceConfig.isDebuggable
}
