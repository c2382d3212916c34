/*
 * Gives Java and Kotlin callers static entry points to app-wide services: each method fetches a
 * provider's shared instance through getInstance() and returns its value or forwards the call to
 * it, with no other logic. Context and activity lookups come from AppContextProvider and
 * LauncherPageProvider, and app metadata comes from ApiConfig. Storage, foreground listeners,
 * dialogs and logging go to their own factories or managers. Nothing is cached here, so each
 * result reflects what those singletons hold at call time, and callers must check the nullable
 * activity, storage and dialog results.
 */
package com.didi.sdk.foundation.tools

import android.app.Activity
import android.app.Application
import android.content.Context

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.AppStateManager
import com.didi.sdk.business.api.AppStateServiceProvider
import com.didi.sdk.business.api.CacheFactory
import com.didi.sdk.business.api.DialogFactory
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.KVStorageServiceProvider
import com.didi.sdk.business.api.LauncherPageProvider

class SpiDepsApi {
    companion object {
        /**
         * JvmStatic lets Java call these as SpiDepsApi.getApp() and so on, without going through
         * SpiDepsApi.Companion.
         */
        @JvmStatic
        fun getApp(): Application {
            return AppContextProvider.getInstance().app
        }

        @JvmStatic
        fun getAppContext(): Context {
            return AppContextProvider.getInstance().appContext
        }

        @JvmStatic
        fun getHomePage(): FragmentActivity? {
            return AppContextProvider.getInstance().topActivity
        }

        @JvmStatic
        fun getLauncherPageClz(): Class<out Activity> {
            return LauncherPageProvider.getInstance().launcherPageClz
        }

        @JvmStatic
        fun getInnerLauncherPageClz(): Class<out Activity> {
            return LauncherPageProvider.getInstance().innerLauncherPageClz
        }

        @JvmStatic
        fun getTopActivity(): FragmentActivity? {
            return LauncherPageProvider.getInstance().topActivity

        }

        @JvmStatic
        fun isDebuggable(): Boolean {
            return ApiConfig.getInstance().isDebuggable
        }

        @JvmStatic
        fun getAppName(): String {
            return ApiConfig.getInstance().getAppName()
        }

        @JvmStatic
        fun getAppPackageName(): String {
            return ApiConfig.getInstance().getPackageName()
        }

        @JvmStatic
        fun getAppLauncherIcon(): Int {
            return ApiConfig.getInstance().appLauncherIcon
        }

        @JvmStatic
        fun createKVStorage(name: String): KVStorageServiceProvider.Storage? {
            return CacheFactory.getInstance().createKVStorage(name)
        }

        @JvmStatic
        fun registerForegroundStateChangeListener(listener: AppStateServiceProvider.ForegroundStateChangeListener) {
            AppStateManager.getInstance().registerListener(listener)
        }

        @JvmStatic
        fun showDialog(context: Context, dialogInfo: DialogServiceProvider.DialogInfo): DialogFragment? {
            return DialogFactory.getInstance().showDialog(context, dialogInfo)
        }

        /**
         * JvmOverloads gives Java callers a one-argument form in which the throwable defaults to
         * null.
         */
        @JvmStatic
        @JvmOverloads
        fun logDebug(msg: String?, throwable: Throwable? = null) {
            ApiLogger.getInstance().debug(msg)
        }

        @JvmStatic
        @JvmOverloads
        fun logWarning(msg: String?, throwable: Throwable? = null) {
            ApiLogger.getInstance().warning(msg, throwable)
        }
    }
}
