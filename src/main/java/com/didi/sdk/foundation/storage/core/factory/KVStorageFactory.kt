/*
 * Builds named key-value stores backed by MMKV or SharedPreferences, chosen by the storage type in
 * a process-wide config held in the companion object. Each create call first makes sure that
 * config is set, building a default from app-wide services when init was never called. The first
 * init wins: it stores the config, initializes MMKV and sets a volatile flag.
 */
package com.didi.sdk.foundation.storage.core.factory

import android.os.Build
import android.util.Log
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.KVStorageConfig
import com.didi.sdk.business.api.KVStorageServiceProvider
import com.didi.sdk.foundation.storage.util.LogHelper
import com.didi.sdk.foundation.storage.core.impl.MmkvStorage
import com.didi.sdk.foundation.storage.core.impl.SharedPreferencesStorage
import com.tencent.mmkv.MMKV

class KVStorageFactory : KVStorageFactoryI {
    override fun create(name: String): KVStorageServiceProvider.KVStorage {
        return create(name, false)
    }

    /**
     * Type 2 selects MMKV; any other value, unknown ones included, falls back to
     * SharedPreferences, which also receives the debug flag.
     */
    override fun create(name: String, systemLog: Boolean): KVStorageServiceProvider.KVStorage {
        ensureInitConfig()

        return when (config.storageType) {
            2 -> {
                val kvStorage = MmkvStorage(name, config.app.applicationContext, systemLog)
                LogHelper.logDebug(TAG, "create MmkvStorage: $name", systemLog)
                kvStorage
            }

            else -> {
                val kvStorage = SharedPreferencesStorage(name, config.app.applicationContext, config.isDebug, systemLog)
                LogHelper.logDebug(TAG, "create SharedPreferencesStorage: $name", systemLog)
                kvStorage
            }
        }
    }

    companion object {
        private const val TAG = "KVStorageFactory"

        /**
         * Set only by the first init; reading it before then throws, which is why create runs
         * ensureInitConfig first.
         */
        lateinit var config: KVStorageConfig

        @Volatile
        private var mInit = false

        @JvmStatic
        @Synchronized
        fun init(config: KVStorageConfig) {
            // Synchronized so only the first call runs init; later
            // calls ignore their config.
            if (!mInit) {
                Log.d(TAG, "KVStorageFactory init")
                this.config = config
                Log.d(TAG, "KVStorageFactory mmkv init: ${MMKV.initialize(config.app.applicationContext)}")
                mInit = true
            }
        }

        // Falls back to a default config when init() has not been called yet
        private fun ensureInitConfig() {
            // Unlocked fast check; two threads may both reach init, but its lock and recheck let
            // only one config win.
            if (!mInit) {
                init(constructDefaultConfig())
            }
        }

        @JvmStatic
        fun constructDefaultConfig(): KVStorageConfig {
            val appContext = ContextProviderService.getInstance().app
            val isDebug = AppInfoService.getInstance().isDebug
            // API 29 and 30 give 1 and every other level gives 2, so API 31 yields 2.
            val callType = if ((Build.VERSION.SDK_INT == 29) || (Build.VERSION.SDK_INT == 30)) {
                1
            } else {
                2
            }
            return KVStorageConfig(
                appContext,
                isDebug,
                callType,
                true
            )
        }
    }
}
