package com.didi.sdk.business.api

import com.didi.drn.DRNApplicationHolder
import com.didi.drn.core.DRNOptions
import com.didi.drn.logger.MessageLogger

/** Starts the React Native runtime with the app's DRN config (debug mode as the app's). */
class DRNManager private constructor() {

    @Volatile
    var config: DRNConfig? = null
        private set

    fun init(config: DRNConfig) {
        this.config = config
        DRNApplicationHolder.init(config.application, DRNOptions.builder()
            .setLogger(object : MessageLogger {
                override fun log(msg: String) = ApiLogger.getInstance().info("DRN", msg)
            })
            .setDebugMode(ApiConfig.getInstance().isDebug).build())
    }

    companion object {
        private val INSTANCE = DRNManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
