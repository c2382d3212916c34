/*
 * Adds flavor-supplied extra parameters to push-id upload parameters. After a kick-off, it asks
 * the passport server for a push ticket and reports the outcome to a connection-state callback.
 * The retry counter mRetry is shared companion state. addPushOnKickOffError resets it to zero
 * before the first request, and the response handler increments it before each retry.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener
import com.google.gson.Gson

class PushFlavorConfig {

    companion object {

        private var mRetry = 0

        private const val MAX_RETRY = 1

        private const val ERROR_INTERNAL = 50000

        /**
         * Copies the flavor callback's extra params into the given map and returns that same map.
         * putAll overwrites keys that are already present. Nothing is added when the config,
         * callback or result is null or empty.
         */
        @JvmStatic
        fun resolvePushIdUploadParams(map: MutableMap<String, Any?>) : MutableMap<String, Any?> {
            val pushParams = PushConfig.getInstance().getFlavorPushConfig()?.callback?.getExtraPushUploadParams()
            if (pushParams?.isNotEmpty() == true)
                map.putAll(pushParams)
            return map
        }

        /**
         * After a kick-off, requests a push ticket from passport when the flavor config asks for it,
         * retrying once when the server answers ERROR_INTERNAL.
         */
        @JvmStatic
        fun addPushOnKickOffError(callback: PushConnStateListener.Callback?) {
            // Resetting gives each kick-off its own retry budget. With MAX_RETRY = 1, a first
            // ERROR_INTERNAL answer sends one more request, and a second one ends in
            // callback.error(50000).
            mRetry = 0
            requestPushTicket(callback)
        }

        private fun requestPushTicket(callback: PushConnStateListener.Callback?) {
            val pushConfig = PushConfig.getInstance().getFlavorPushConfig()
            // If there is no flavor config, or it does not ask for kick-off handling, no request
            // is sent and the callback gets -1.
            if (pushConfig == null || !pushConfig.needHandleKickOffError) {
                if (callback != null) callback.error(-1)
                return
            }
            NetClient.get().send(NetRequest.Builder()
                    .host(NetClient.resolveHost(PushAccountInfo.mPassportHost))
                    .path("/passport/login/v5/pushTicket")
                    .param("q", Gson().toJson(mapOf("appid" to PushAccountInfo.mAppid, "ticket" to PushAccountInfo.mTicket)))
                    .build(), object : NetRequestCallback<BaseNetResponse> {
                override fun onReceiveResponse(id: String?, value: BaseNetResponse) {
                    // With a null callback the response is ignored, so no retry happens either.
                    if (callback != null) {
                        if (value.errno == 0) {
                            callback.success()
                        } else if (value.errno == ERROR_INTERNAL) {
                            if (mRetry < MAX_RETRY) {
                                mRetry++
                                // retry without resetting the counter so it stays bounded by MAX_RETRY
                                requestPushTicket(callback)
                            } else {
                                callback.error(value.errno)
                            }
                        } else {
                            callback.error(value.errno)
                        }
                    }
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    // Transport failures are not retried and always report -1.
                    if (callback != null) callback.error(-1)
                }
            })
        }
    }
}
