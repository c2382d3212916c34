package com.didi.sdk.business.core.home.api

import com.didichuxing.foundation.spi.ServiceLoader

/** The home business the registry lists ([HomeBusinessServiceProvider]), one instance for all its callers. */
object HomeManager {

    /**
     * The registry is asked on the first getInstance call. Every later call gets that same
     * instance.
     */
    private val service: HomeBusinessServiceProvider by lazy {
        ServiceLoader.load(HomeBusinessServiceProvider::class.java).get()
    }

    @JvmStatic
    fun getInstance(): HomeBusinessServiceProvider = service
}
