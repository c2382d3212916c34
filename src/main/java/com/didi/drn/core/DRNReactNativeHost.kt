package com.didi.drn.core

import android.app.Application
import com.facebook.react.ReactInstanceManager

/** The classic React Native host headless JS tasks run on: one engine manager, made on first use. */
class DRNReactNativeHost(private val application: Application) {
    /**
     * Made once, on first read; Kotlin's lazy synchronizes that first read by default.
     */
    val reactInstanceManager: ReactInstanceManager by lazy { ReactInstanceManager(application) }
}
