package com.didi.sdk.business.core.home.orderboom.util

import com.didi.sdk.business.core.home.api.HomeApi
import com.didi.sdk.business.core.home.api.OrderBoomBiz
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import kotlinx.coroutines.CoroutineScope

/**
 * 调用 OrderBoomBiz.requestAddNotice 添加提醒，结果通过 callback 回传给业务方。
 *
 * Calls OrderBoomBiz.requestAddNotice to add the notice; the result is passed back
 * to the business callback.
 */
internal class CalendarNoticeCoroutine(
    private val info: CalendarNoticeInfo?,
    private val callback: HomeApi.ResultCallback
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs as a suspend block on the given scope; the scope itself is not used, the request is
     * only issued from inside the coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val api = OrderBoomBiz()
        // missing info or fields fall back to empty strings
        val id = info?.calendarId ?: ""
        val content = info?.content ?: ""
        // The callback is wrapped before being handed to requestAddNotice, so the business side
        // receives the result through that wrapper.
        api.requestAddNotice(id, content, AddNoticeResultCallback(callback))
    }
}
