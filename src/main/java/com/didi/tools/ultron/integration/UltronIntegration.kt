/*
 * Sets up the Ultron loader for the app. init builds a default reporter, control filter and logger
 * backed by Omega, Apollo and the Didi logger. It fills any of these left null in the caller's
 * configuration with those defaults, then starts UltronInitializer synchronously or
 * asynchronously. The async path needs both the caller's isAsyncInit and
 * UltronUtils.isEnableAsync(context). Both flags are kept in public fields that every init call
 * overwrites. init is synchronized, so concurrent calls run one after another, and it logs how
 * long it ran on the calling thread.
 */
package com.didi.tools.ultron.integration

import android.content.Context
import android.util.Log
import com.didi.sdk.logging.DidiLoggerFactory
import com.didi.tools.ultron.loader.ControlFilter
import com.didi.tools.ultron.loader.Reporter
import com.didi.tools.ultron.loader.UltronInitializer
import com.didichuxing.apollo.sdk.ApolloSdk
import com.didichuxing.omega.sdk.Omega
import com.ultron.common.log.Logger
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object UltronIntegration {

    /**
     * enableAsync 是否开启异步初始化
     * initAsyncParame 外部是否允许异步初始化
     */
    var enableAsync = false
    var initAsyncParame = false

    /**
     * 初始化 Ultron，config 中缺少的 logger、reporter、controlFilter 使用默认实现
     */
    @Synchronized
    @JvmOverloads
    @JvmStatic
    fun init(
            context: Context,
            config: UltronInitializer.Configuration? = null,
            isAsyncInit: Boolean = false,
            initFinishedCallback: (() -> Unit)? = null
    ) {
        val startTime = System.currentTimeMillis()
        // Recomputed on every call, so a later init replaces the value from an earlier one.
        enableAsync = UltronUtils.isEnableAsync(context)
        initAsyncParame = isAsyncInit
        val reporter = object : Reporter {
            override fun report(key: String, info: Map<String, Any>) {
                Omega.trackEvent(key, info)
            }
        }

        val controlFilter = object : ControlFilter {
            override fun controlAllowed(key: String): Boolean {
                // If the Apollo toggle disallows, every key is rejected; otherwise a key passes
                // only when its config value equals 1.
                val apolloToggle = ApolloSdk.getToggle("app_ultron_so", true)
                if (!apolloToggle.allow()) {
                    return false
                }
                // A key missing from the config falls back to 1 and is allowed; a key set to 0
                // returns false.
                val value = apolloToggle.config.getValue(key, 1) as Int?
                return value == 1
            }
        }

        // Each level writes to Logcat at the matching priority and to the file logger; verbose
        // goes to the file logger's debug level, since it is written with d.
        val logger = object : Logger(3) {
            private val logger = DidiLoggerFactory.getLogger("Ultron", "ultron")

            override fun v(tag: String, msg: String, vararg throwables: Throwable?) {
                val format = format(throwables, msg)
                Log.println(Log.VERBOSE, tag, format)
                logger.d(format)
            }

            override fun d(tag: String, msg: String, vararg throwables: Throwable?) {
                val format = format(throwables, msg)
                Log.println(Log.DEBUG, tag, format)
                logger.d(format)
            }

            override fun i(tag: String, msg: String, vararg throwables: Throwable?) {
                val format = format(throwables, msg)
                Log.println(Log.INFO, tag, format)
                logger.i(format)
            }

            override fun w(tag: String, msg: String, vararg throwables: Throwable?) {
                val format = format(throwables, msg)
                Log.println(Log.WARN, tag, format)
                logger.w(format)
            }

            override fun e(tag: String, msg: String, vararg throwables: Throwable?) {
                val format = format(throwables, msg)
                Log.println(Log.ERROR, tag, format)
                logger.e(format)
            }

            private fun format(es: Array<out Throwable?>, msg: String): String {
                if (es.isNotEmpty()) {
                    // Only the first throwable's stack trace is appended; any others passed in are
                    // ignored.
                    return msg + " error:" + Log.getStackTraceString(es[0])
                }
                return msg
            }
        }

        // With no config, only the three defaults are set. With a config, copy keeps its other
        // fields and replaces only the null logger, reporter or controlFilter.
        val setting: UltronInitializer.Configuration = run {
            if (config == null) {
                UltronInitializer.Configuration(
                    logger = logger, reporter = reporter, controlFilter = controlFilter
                )
            } else {
                val cfgLogger = config.logger ?: logger
                val cfgReporter = config.reporter ?: reporter
                val cfgFilter = config.controlFilter ?: controlFilter
                config.copy(
                    logger = cfgLogger,
                    reporter = cfgReporter,
                    controlFilter = cfgFilter,
                )
            }
        }
        logger.i("{ultron_opt_IOThread}", "enableAsyncCache is $enableAsync")
        // For example, isAsyncInit=true with isEnableAsync=false still takes the synchronous path.
        if (isAsyncInit && enableAsync) {
            UltronInitializer.initAsync(context, setting, initFinishedCallback)
        } else {
            UltronInitializer.init(context, setting, initFinishedCallback)
        }
        // Measures only the time spent inside this call on the calling thread.
        val endTime = System.currentTimeMillis()
        logger.i("{ultron_opt_IOThread}", "ultron init UI_Thread cost: ${endTime - startTime} ms")
    }

}
