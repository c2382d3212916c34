/*
 * Supplies a log record's file name through the ValueGetter interface.
 */
package com.didi.sdk.foundation.logger

import com.didi.sdk.business.api.LogInfo
import com.didi.sdk.logging.util.ValueGetter

internal class FileNameGetter<T> (
        private val logInfo: LogInfo
)  : ValueGetter {
    override fun get(): String = logInfo.fileName
}
