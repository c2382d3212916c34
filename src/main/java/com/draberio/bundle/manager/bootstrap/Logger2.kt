package com.draberio.bundle.manager.bootstrap

import com.didi.drn.util.Logger
import com.draberio.bundle.manager.core.TAG

/** The bundle manager's log, written through the DRN logger under its tag. */
object Logger2 {
    /**
     * log, d, debug and i all write through Logger.log; only e uses loge.
     */
    fun log(msg: String) = Logger.log(TAG, msg)
    fun d(msg: String) = Logger.log(TAG, msg)
    fun debug(msg: String) = Logger.log(TAG, msg)
    fun i(msg: String) = Logger.log(TAG, msg)
    fun e(msg: String) = Logger.loge(TAG, msg)
}
