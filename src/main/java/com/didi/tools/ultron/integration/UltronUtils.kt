/*
 * Decides whether Ultron initializes lazily by reading a boolean cached in SharedPreferences, and
 * keeps that cache in line with an Apollo toggle. isEnableAsync must run first: it sets sp and
 * editor and registers both listeners, and each listener's callback reads those lateinit fields.
 * The value returned now is whatever the last sync stored, so a changed toggle only takes effect
 * when the cache is read again.
 */
package com.didi.tools.ultron.integration

import android.content.Context
import android.content.SharedPreferences
import com.didi.sdk.logging.LoggerFactory
import com.didichuxing.apollo.sdk.ApolloSdk
import com.didichuxing.apollo.sdk.observer.CacheLoadedObserver
import com.didichuxing.apollo.sdk.observer.ToggleStateObserver

object UltronUtils {

    private const val ULTRON_SP_NAME = "ultron_sp"
    private const val TOGGLE_KEY = "ultron_lazy_init"
    private const val ENABLE_INIT_TYPE = "enable_init_type"

    @JvmStatic
    fun ultronIsAsyncInit(): Boolean {
        // Async only when both UltronIntegration flags are true; either false means synchronous
        // init.
        return UltronIntegration.initAsyncParame && UltronIntegration.enableAsync
    }

    private lateinit var sp: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor

    private val logger = LoggerFactory.getLogger("Ultron", "ultron")

    /**
     * Returns the cached value, not the live toggle, and defaults to true when nothing has been
     * stored yet.
     */
    internal fun isEnableAsync(context: Context): Boolean {
        sp = context.getSharedPreferences(ULTRON_SP_NAME, Context.MODE_PRIVATE)
        editor = sp.edit()
        //默认初始化方式为懒加载
        val enableAsyncInIt = sp.getBoolean(ENABLE_INIT_TYPE, true)
        logger.d("use sp cache is $enableAsyncInIt")
        addApolloListener()
        return enableAsyncInIt
    }

    private fun addApolloListener() {
        ApolloSdk.addToggleStateChangeListener(ToggleStateListener)
        ApolloSdk.addCacheLoadedListener(CacheLoadedListener)
    }

    private object ToggleStateListener : ToggleStateObserver {
        override fun onStateChanged() {
            logger.d("apollo addToggleStateChangeListener execute...")
            updateCacheFromApollo()
        }
    }

    private object CacheLoadedListener : CacheLoadedObserver {
        override fun onCacheAlreadyLoaded() {
            logger.d("apollo addCacheLoadedListener execute...")
            updateCacheFromApollo()
        }
    }

    // Writes the Apollo toggle value into the SharedPreferences cache when they differ
    private fun updateCacheFromApollo() {
        // Uses the same default, true, as isEnableAsync, so a missing key and an allowed toggle
        // count as equal and nothing is written.
        val enableAsyncInit = sp.getBoolean(ENABLE_INIT_TYPE, true)

        val apolloIsEnableAsync = ApolloSdk.getToggle(TOGGLE_KEY).allow()

        logger.d("apollo isEnableAsync cache is $apolloIsEnableAsync")
        logger.d("sp isEnableAsync cache is $enableAsyncInit")

        if (enableAsyncInit != apolloIsEnableAsync) {
            logger.d("after update sp cache:$apolloIsEnableAsync")
            editor.putBoolean(ENABLE_INIT_TYPE, apolloIsEnableAsync)
            // commit writes to disk synchronously before returning; its result is not checked.
            editor.commit()
        }
    }
}
