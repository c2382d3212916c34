/*
 * Holds a replaceable DRNLogger sink that drops every message until one is set; setLogger swaps it
 * in and ignores null, and the tagged methods prefix messages with "[ DRN ] tag:-- ".
 */
package com.didi.drn.util

import com.didi.drn.api.logger.DRNLogger

object Logger {
    private var logger : DRNLogger = object : DRNLogger {
        override fun log(msg: String) {
            // no-op until a logger is set
        }

    }
    fun setLogger(logger : DRNLogger?){
        if (logger != null) {
            Logger.logger = logger
        }
    }
    fun log(msg : String){
        logger.log(msg)
    }
    fun log(tag : String, msg : String){
       logger.log("[ DRN ] $tag:-- $msg")
    }
    /**
     * Writes exactly the same format as the tagged log, with no separate error marking.
     */
    fun loge(tag : String, msg : String){
        logger.log("[ DRN ] $tag:-- $msg")
    }
}
