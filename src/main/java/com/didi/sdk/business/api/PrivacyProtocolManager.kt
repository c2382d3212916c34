/*
 * Forwards privacy-protocol sign requests to the PrivacyProtocolServiceProvider found by the
 * service loader. When none is registered, sign does nothing and the callback is never called.
 */
package com.didi.sdk.business.api

import com.didichuxing.foundation.spi.ServiceLoader

/** Signs through the registered [PrivacyProtocolServiceProvider]; with none registered nothing is signed. */
class PrivacyProtocolManager private constructor() {

    /**
     * Looked up once, on first use, and the result is kept, including null.
     */
    private val service: PrivacyProtocolServiceProvider? by lazy {
        ServiceLoader.load(PrivacyProtocolServiceProvider::class.java).get()
    }

    fun sign(request: PrivacyProtocol.SignRequest, callback: PrivacyProtocolServiceProvider.PrivacyProtocolShowCallback?) {
        service?.sign(request, callback)
    }

    companion object {
        private val INSTANCE = PrivacyProtocolManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
