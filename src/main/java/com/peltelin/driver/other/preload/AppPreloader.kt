package com.peltelin.driver.other.preload

import com.didi.sdk.business.api.CacheFactory
import com.didi.sdk.tools.utils.Schedulers
import com.peltelin.driver.app.third.db.DbInitHelper
import com.peltelin.driver.gray.strategy.DriverGreyStyleStrategy

/**
 * Warms what the first pages read, off the main thread: the app's key-value stores are opened
 * (read from disk) before the pages ask for them.
 */
class AppPreloader private constructor() {

    @Volatile
    var isPreloaded = false
        private set

    /**
     * Each call queues another warm-up.
     */
    fun preload() {
        // Runs on the disk IO scheduler so the main thread does not wait on the file reads.
        Schedulers.executeOnDiskIO {
            CacheFactory.getInstance().create(DbInitHelper.APP_STORE)
            DriverGreyStyleStrategy().getGreyFlag()
            // Set only after both reads finish. @Volatile lets other threads see the change.
            isPreloaded = true
        }
    }

    companion object {
        private val INSTANCE = AppPreloader()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
