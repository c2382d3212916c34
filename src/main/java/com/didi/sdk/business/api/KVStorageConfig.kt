package com.didi.sdk.business.api

import android.app.Application

/**
 * How KVStorageFactory makes stores: storageType 2 is MMKV, any other value SharedPreferences;
 * initialized tells that logging may go to the system log.
 */
class KVStorageConfig(
    val app: Application,
    val isDebug: Boolean,
    val storageType: Int,
    val initialized: Boolean
)
