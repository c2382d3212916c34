package com.peltelin.driver.app.third.common

import android.app.Application
import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.api.HostConfigApi
import com.didi.sdk.business.api.KVStorageConfig
import com.didi.sdk.foundation.storage.core.factory.KVStorageFactory
import com.didichuxing.foundation.spi.ServiceLoader

/**
 * The base every page's network and web calls rest on: the app's identity and its server hosts
 * (from HostConfig), the context the business modules reach the app through, and the key-value
 * store. The Application runs it first; the privacy-refused page runs it again before it opens,
 * which then does nothing.
 */
object InitHelper {

    /** KVStorageFactory's SharedPreferences store (MMKV, type 2, is native). */
    private const val STORAGE_TYPE_SHARED_PREFERENCES = 1

    /**
     * Guarded by the synchronized init, so only the first call does the setup.
     */
    private var initialized = false

    @JvmStatic
    @Synchronized
    fun init(app: Application) {
        if (initialized) {
            return
        }
        // Set before the steps, so a step that throws is not retried by a later call.
        initialized = true
        // ApiConfig goes first because the storage step below reads its debug flag.
        ApiConfig.getInstance().init(app, ApiConfig.Builder())
        // The hosts come from the HostConfigApi the service loader provides, in the release
        // environment only.
        BusinessEnv.getInstance().init(ServiceLoader.load(HostConfigApi::class.java).get(), BusinessEnv.ENV_RELEASE)
        AppContextProvider.getInstance().init(app)
        KVStorageFactory.init(KVStorageConfig(app, ApiConfig.getInstance().isDebug,
            STORAGE_TYPE_SHARED_PREFERENCES, true))
    }
}
