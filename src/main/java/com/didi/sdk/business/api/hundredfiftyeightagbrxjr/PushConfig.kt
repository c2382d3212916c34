/*
 * Immutable push settings: the app, the host, a kick-off error flag and an optional callback that
 * supplies notification titles and extra upload parameters. The companion build runs the given
 * block on a new Builder, then returns that Builder's build() result.
 */
package com.didi.sdk.business.api.hundredfiftyeightagbrxjr

import android.app.Application

class PushConfig(
    val app: Application,
    val pushHost: String,
    val needHandleKickOffError: Boolean,
    val callback: Callback?
) {

    interface NotificationConfigProvider {
        fun getPushConnectedTitle(): String
        fun getPushConnectingTitle(): String
        fun getPushDisconnectedTitle(): String
    }

    interface Callback {
        fun getNotificationConfigProvider(): NotificationConfigProvider?
        fun getExtraPushUploadParams(): Map<String, Any?>?
    }

    class Builder {
        /**
         * Has no default, so build() throws UninitializedPropertyAccessException unless app() was
         * called first.
         */
        private lateinit var app: Application
        /**
         * Stays empty, like callback stays null, when its setter is skipped.
         */
        private var pushHost = ""
        private var needHandleKickOffError = false
        private var callback: Callback? = null

        fun app(app: Application) = apply { this.app = app }
        fun pushHost(pushHost: String) = apply { this.pushHost = pushHost }
        fun needHandleKickOffError(needHandleKickOffError: Boolean) =
            apply { this.needHandleKickOffError = needHandleKickOffError }
        fun callback(callback: Callback) = apply { this.callback = callback }
        fun build() = PushConfig(this.app, this.pushHost, this.needHandleKickOffError, this.callback)
    }

    companion object {
        inline fun build(block: Builder.() -> Unit) = with(Builder()) { block(); build() }
    }
}
