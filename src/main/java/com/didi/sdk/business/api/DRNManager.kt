package com.didi.sdk.business.api

import com.didi.sdk.foundation.drn.DriverDRNManager

/** Keeps the app's DRN config and hands it to the driver's DRN start ([DriverDRNManager.init]). */
class DRNManager private constructor() {

    @Volatile
    var config: DRNConfig? = null
        private set

    fun init(config: DRNConfig) {
        // Stored first: if DriverDRNManager.init throws, config is still set.
        this.config = config
        DriverDRNManager.init(config)
    }

    companion object {
        private val INSTANCE = DRNManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
