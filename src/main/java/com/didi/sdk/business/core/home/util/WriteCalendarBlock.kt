/*
 * Adapts a Result-returning function into a suspend CoroutineScope block that discards the
 * returned Result.
 */
package com.didi.sdk.business.core.home.util

import kotlinx.coroutines.CoroutineScope

/**
 * 写入日历
 */
internal class WriteCalendarBlock(
    private val blockFunction: () -> Result<Unit>
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        blockFunction.invoke()
    }
}
