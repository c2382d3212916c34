/*
 * Gives the app context as a function, always from the config passed in at construction, not the
 * recorder's current one.
 */
package com.didi.sdk.foundation.core.audiorecorder

import android.content.Context
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

/**
 * description: context提供
 */
internal class ContextProviderLambda(private val serviceConfig: AudioRecordServiceConfig) : () -> Context {
    override fun invoke(): Context = serviceConfig.appContext
}
