/*
 * Gives static entry points that hand calls to the context provider, driver info and logger
 * singletons, so callers do not use those services directly.
 */
package com.didi.sdk.foundation.tts

import android.content.Context
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.DriverInfoServiceProvider
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

class SpiDepsApi {

    companion object {

        /**
         * AppUtil uses this context for its foreground check and its system service lookup.
         */
        @JvmStatic fun getAppContext(): Context {
            return ContextProviderService.getInstance().appContext
        }

        @JvmStatic fun addLoginStateChangedListener(listener: DriverInfoServiceProvider.LoginStateChangedListener) {
            DriverInfoService.getInstance().addLoginStateChangedListener(listener)
        }

        @JvmStatic @JvmOverloads fun logDebug(msg: String?, throwable: Throwable? = null) {
            ApiLogger.getInstance().debug(msg)
        }

        /**
         * This passes the throwable on to the logger, and its default of null lets callers leave
         * it out.
         */
        @JvmStatic @JvmOverloads fun logWarning(msg: String?, throwable: Throwable? = null) {
            ApiLogger.getInstance().warn(msg, throwable)
        }
    }
}
