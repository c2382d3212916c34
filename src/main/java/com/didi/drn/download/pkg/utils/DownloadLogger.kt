package com.didi.drn.download.pkg.utils

import com.didi.drn.download.pkg.TAG
import com.didi.drn.util.Logger

/** The download package's log, written through the DRN logger under its own tag. */
object DownloadLogger {
    /**
     * Every info-level name logs the same way; only error and logError use loge.
     */
    fun log(msg: String) = Logger.log(TAG, msg)
    fun debug(msg: String) = Logger.log(TAG, msg)
    fun info(msg: String) = Logger.log(TAG, msg)
    fun logInfo(msg: String) = Logger.log(TAG, msg)
    fun error(msg: String) = Logger.loge(TAG, msg)
    fun logError(msg: String) = Logger.loge(TAG, msg)
}

/** Callers reach the same log as `Loggers.DownloadLogger`. */
object Loggers {
    /**
     * The same object, not a copy.
     */
    val DownloadLogger = com.didi.drn.download.pkg.utils.DownloadLogger
}
