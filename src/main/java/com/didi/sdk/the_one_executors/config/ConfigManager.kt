/*
 * Reads the executor tuning settings from an Apollo toggle, saves them to SharedPreferences and
 * reads them back later. saveConfig2Sp calls getConfigFromApollo and writes the result, and
 * getConfigFromSp then returns what was last saved. Each default value appears in three places:
 * getDefaultConfig, the Apollo getParam fallbacks and the SharedPreferences fallbacks, so changing
 * one default means changing all three. Both readers return getDefaultConfig on any exception.
 */
package com.didi.sdk.the_one_executors.config

import android.content.Context
import com.didi.sdk.the_one_executors.hundredfiftyeightagbrxjr.LogUtil
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.Experiment
import com.didichuxing.apollo.sdk.IToggle

object ConfigManager {
    /**
     * One preference file name is shared by the writer and the reader, so both always use the same
     * storage.
     */
    const val SP_CONFIG_NAME = "the_one_executors_config"
    /**
     * These keys differ from the Apollo parameter names read below, so each put in saveConfig2Sp
     * must match its get in getConfigFromSp.
     */
    private const val KEY_CPU_CORE_OPT = "cpuCoreOpt"
    private const val KEY_IO_MAX_SIZE = "io_max_size"
    private const val KEY_CPU_CACHE_SIZE = "cpu_cache_size"
    private const val KEY_KEEP_ALIVE_TIME = "keep_alive_time"
    private const val KEY_CPU_P = "cpu_priority"
    private const val KEY_IO_P = "io_priority"
    private const val KEY_STRATEGY = "strategy"
    private const val KEY_TRACE = "trace"

    //参数的默认值
    fun getDefaultConfig(): ExecutorConfig {
        return ExecutorConfig(
            cpuCoreOpt = -1,//cpu核心数优化
            ioMaxSize = 128,//IO线程池最大线程数
            cpuCacheSize = 128,//cpu缓存池的大小
            keepAliveTime = 15 * 1000L,//线程空闲存活的时间
            trace = false,//监控开关
            cpuPriority = -1, //线程优先级调整
            ioPriority = -1,  //线程优先级调整
            strategy = -1  //调度策略
        )
    }

    //1.从阿波罗获取参数
    fun getConfigFromApollo(): ExecutorConfig {
        return try {
            // The toggle name is the same text as SP_CONFIG_NAME, but it is written here as a
            // separate literal.
            val config: IToggle = Apollo.getToggle("the_one_executors_config")
            // When the toggle is not allowed, the experiment parameters are ignored completely.
            if (config.allow()) {
                //开关打开时读取阿波罗的参数
                val param: Experiment =
                    config.experiment
                // If Apollo returns another type, one of these casts throws ClassCastException. An
                // example is a Long where an Int is expected, or an Int for keepAliveTime. The
                // catch then replaces the whole config with the defaults, not only that field.
                ExecutorConfig(
                    cpuCoreOpt = param.getParam("cpuCoreOpt", -1) as Int,
                    ioMaxSize = param.getParam("ioMaxSize", 128) as Int,
                    cpuCacheSize = param.getParam("cpuCacheSize", 128) as Int,
                    keepAliveTime = param.getParam("keepAliveTime", 15 * 1000L) as Long,
                    trace = (param.getParam("trace", 0) as Int?)!=0,
                    cpuPriority = param.getParam("cpuPriority", -1) as Int,
                    ioPriority = param.getParam("ioPriority", -1) as Int,
                    strategy = param.getParam("strategy", -1) as Int
                )
            } else getDefaultConfig()
        } catch (e: Exception) {
            LogUtil.e("Apollo getConfig error: ${e.message}")
            getDefaultConfig()
        }
    }

    //2.把阿波罗的参数保存到sp
    fun saveConfig2Sp(context: Context) {
        // A failed or disabled toggle yields the defaults, and these overwrite any earlier saved
        // values.
        val newConfig = getConfigFromApollo()
        LogUtil.i("save to sp : $newConfig")
        val sp = context.getSharedPreferences(SP_CONFIG_NAME, Context.MODE_PRIVATE)
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        sp.edit().apply {
            putInt(KEY_CPU_CORE_OPT, newConfig.cpuCoreOpt)
            putInt(KEY_IO_MAX_SIZE, newConfig.ioMaxSize)
            putInt(KEY_CPU_CACHE_SIZE, newConfig.cpuCacheSize)
            putLong(KEY_KEEP_ALIVE_TIME, newConfig.keepAliveTime)
            putBoolean(KEY_TRACE, newConfig.trace)
            putInt(KEY_CPU_P, newConfig.cpuPriority)
            putInt(KEY_IO_P, newConfig.ioPriority)
            putInt(KEY_STRATEGY, newConfig.strategy)
        }.apply()
    }

    //3.从sp读取保存的配置，失败时使用默认值
    fun getConfigFromSp(context: Context): ExecutorConfig {
        return try {
            val sp = context.getSharedPreferences(SP_CONFIG_NAME, Context.MODE_PRIVATE)
            // Keys that have never been saved fall back to the same values as getDefaultConfig.
            // For example, 15000L equals 15 * 1000L.
            val result = ExecutorConfig(
                cpuCoreOpt = sp.getInt(KEY_CPU_CORE_OPT, -1),
                ioMaxSize = sp.getInt(KEY_IO_MAX_SIZE, 128),
                cpuCacheSize = sp.getInt(KEY_CPU_CACHE_SIZE, 128),
                keepAliveTime = sp.getLong(KEY_KEEP_ALIVE_TIME, 15000L),
                trace = sp.getBoolean(KEY_TRACE, false),
                cpuPriority = sp.getInt(KEY_CPU_P, -1),
                ioPriority = sp.getInt(KEY_IO_P, -1),
                strategy = sp.getInt(KEY_STRATEGY, -1)
            )
            LogUtil.i("readFromSp: $result")
            result
        } catch (e: Exception) {
            // This catch handles cases such as a key that was stored with a different type than
            // the one read here.
            LogUtil.e("getConfigSP failed ${e.message}")
            getDefaultConfig()
        }
    }
}
