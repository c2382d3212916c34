package com.didi.sdk.business.core.home.orderboom.util

import com.didi.sdk.business.core.home.api.HomeApi
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo

/**
 * 重新调用 OrderBoomUtils.handleCalendarProcess。
 *
 * Runs OrderBoomUtils.handleCalendarProcess again with the same info and callback.
 */
internal class RetryCalendarProcess(
    private val info: CalendarNoticeInfo?,
    private val callback: HomeApi.ResultCallback
) : () -> Unit {
    /**
     * Retries with the same info and callback held by this instance, so a null info stays null on
     * every retry.
     */
    override fun invoke() {
        OrderBoomUtils.handleCalendarProcess(info, callback)
    }
}
