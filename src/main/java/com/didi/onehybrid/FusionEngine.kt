/*
 * Process-wide holder of the Application and the container Config. Until init runs, getApplication
 * returns null and getConfig returns a default Config whose cache holds 16 resources.
 */
package com.didi.onehybrid

import android.app.Application

/**
 * 混合容器引擎：持有应用和容器配置
 */
object FusionEngine {

    private var application: Application? = null
    private var config = Config()

    @JvmStatic
    fun init(app: Application, config: Config) {
        application = app
        // Replaces the default Config; calling init again overwrites both values.
        this.config = config
    }

    @JvmStatic
    fun getApplication(): Application? = application

    @JvmStatic
    fun getConfig(): Config = config

    /** @param cacheMaxSize 内存中缓存的网页资源个数上限 */
    class Config(private val cacheMaxSize: Int = 16) {
        fun getCacheMaxSize() = cacheMaxSize
    }
}
