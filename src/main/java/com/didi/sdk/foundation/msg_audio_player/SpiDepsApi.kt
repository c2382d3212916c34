/*
 * Routes text-to-speech playback, task cancellation and the driver API URL lookup through static
 * calls to shared service instances, fetching the playback and environment services lazily on
 * first use.
 */
package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.RequestEnvService
import com.didi.sdk.business.api.TTService
import com.didi.sdk.business.api.TTServiceProvider

class SpiDepsApi {
    companion object {

        private val reqEnvDelegate = lazy<RequestEnvService> {
            RequestEnvService.getInstance()
        }

        @JvmStatic
        fun playTtsFromDmc(
            voiceData: ByteArray,
            @TTServiceProvider.Priority priority: Int,
            listener: TTServiceProvider.Listener,
            msgId: String,
            extInfo: String?
        ): Int {
            // Passes every argument straight to playTts and returns its int unchanged;
            // playTtsFromTrip makes the same call.
            return ttsService.playTts(voiceData, priority, listener, msgId, extInfo)
        }

        @JvmStatic
        fun playTtsFromTrip(
            voiceData: ByteArray,
            @TTServiceProvider.Priority priority: Int,
            listener: TTServiceProvider.Listener,
            msgId: String,
            extInfo: String?
        ): Int {
            return ttsService.playTts(voiceData, priority, listener, msgId, extInfo)
        }

        @JvmStatic
        fun cancelTtsTask(taskId: Int) {
            // Calls getInstance directly rather than reading the cached ttsService.
            TTService.getInstance().cancelTask(taskId)
        }

        private val ttsServiceDelegate = lazy<TTService> {
            TTService.getInstance()
        }
        /**
         * getInstance runs once, on first read, under lazy's default synchronized mode; later
         * reads reuse that instance.
         */
        private val ttsService by ttsServiceDelegate

        @JvmStatic
        fun getApiV1DriverUrl() = reqEnv.getApiV1DriverUrl()

        /**
         * The first getApiV1DriverUrl call triggers the single RequestEnvService lookup.
         */
        private val reqEnv by reqEnvDelegate
    }

}
