package com.didi.sdk.foundation.storage.core.impl

import android.content.Context

/**
 * The MMKV store. MMKV is a native library that cannot load on the JVM, so its store keeps the
 * data in SharedPreferences under the same name.
 */
class MmkvStorage(name: String, context: Context, systemLog: Boolean) :
    SharedPreferencesStorage(name, context, false, systemLog)
