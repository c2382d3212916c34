package com.didi.sdk.business.core.sfc.api

import com.didichuxing.foundation.spi.ServiceLoader

/** The carpool module's entry: [service] is the [SFCBusinessServiceProvider] the registry lists. */
class SFCApi private constructor() {

    /**
     * Looked up once, on first read, under lazy's lock. Later reads return the same provider.
     */
    val service: SFCBusinessServiceProvider by lazy {
        ServiceLoader.load(SFCBusinessServiceProvider::class.java).get()
    }

    companion object {
        private val INSTANCE = SFCApi()

        @JvmStatic
        fun getInstance(): SFCApi = INSTANCE
    }
}
