/*
 * Supplies a log record's tag through the ValueGetter interface, read on each call.
 */
package com.didi.sdk.foundation.logger

import com.didi.sdk.business.api.LogInfo
import com.didi.sdk.logging.util.ValueGetter

internal class TagGetter<T>(
        private val logInfo: LogInfo
) : ValueGetter {

    override fun get(): String = logInfo.getTag()
}
