/*
 * Routes debug and error messages by systemLog: false sends them to ApiLogger, while true writes
 * to android.util.Log only once KVStorageFactory.config is initialized.
 */
package com.didi.sdk.foundation.storage.util

import android.util.Log
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.foundation.storage.core.factory.KVStorageFactory

object LogHelper {

    fun logDebug(tag: String, msg: String, systemLog: Boolean) {
        when {
            !systemLog -> ApiLogger.getInstance().debug("$tag $msg")

            // When systemLog is true before initialization, no branch matches and the message is
            // dropped.
            KVStorageFactory.config.initialized -> Log.d(tag, msg)
        }
    }

    fun logError(tag: String, msg: String, throwable: Throwable?, systemLog: Boolean) {
        when {
            !systemLog -> ApiLogger.getInstance().error(tag, msg, throwable)

            KVStorageFactory.config.initialized -> Log.e(tag, msg, throwable)
        }
    }
}
