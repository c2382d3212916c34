package com.didi.sdk.foundation.tools

import android.content.Context
import com.didi.sdk.business.api.AppContextProvider

/**
 * The app's environment for the foundation helpers.
 */
internal object AppEnvironment {

    /** The application context. */
    val safeContext: Context
        get() = AppContextProvider.getInstance().appContext

    /** True once the Application is set up; null (unset) before. */
    fun isEnabled(): Boolean? = AppContextProvider.getInstance().app?.let { true }
}
