package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.DriverInfoService

/** The signed-in driver's passport account. */
class PassportManager private constructor() {

    /**
     * Nothing is cached here. Each call reads DriverInfoService, so the value is never older than
     * that service's.
     */
    fun getUid(): String? = DriverInfoService.getInstance().uid

    /** The id of the dispatch task the driver is in, or null. */
    @Volatile
    var dispatchId: String? = null

    companion object {
        private val INSTANCE = PassportManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
