package com.didi.sdk.business.core.home.orderboom.util

import com.didi.sdk.business.core.home.api.HomeApi
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** The order-boom notice: adding it on the server, then the result to the caller. */
object OrderBoomUtils {

    @JvmStatic
    fun queryNotice(info: CalendarNoticeInfo?, callback: HomeApi.ResultCallback?) {
        // A null callback becomes one that ignores the result, so the steps after it need no null
        // check.
        handleCalendarProcess(info, callback ?: HomeApi.ResultCallback { })
    }

    @JvmStatic
    fun handleCalendarProcess(info: CalendarNoticeInfo?, callback: HomeApi.ResultCallback) {
        // Runs on the main thread; the call returns before the coroutine finishes.
        MainScope().launch { CalendarNoticeCoroutine(info, callback).invoke(this) }
    }
}
