package com.didi.sdk.the_one_executors.config

/**
 * The thread pools' settings as ConfigManager reads them; times are in milliseconds, -1 means
 * "leave as it is".
 */
data class ExecutorConfig(
    val cpuCoreOpt: Int,
    val ioMaxSize: Int,
    val cpuCacheSize: Int,
    val keepAliveTime: Long,
    val trace: Boolean,
    val cpuPriority: Int,
    val ioPriority: Int,
    val strategy: Int
)
