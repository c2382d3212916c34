package com.didi.sdk.business.core.home.api

import android.content.Context
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import com.didi.sdk.business.core.home.orderboom.util.OrderBoomUtils
import com.didi.sdk.business.core.home.orderboom.view.OrderBoomActivity

/** The order-boom page as the deep links reach it: open it, add a boom notice, refresh the page shown. */
class BoomPage private constructor() {

    companion object {
        /**
         * One instance, so refresh reaches the onRefresh that the page on screen set.
         */
        private val INSTANCE = BoomPage()

        @JvmStatic
        fun getInstance(): BoomPage = INSTANCE
    }

    /** Reloads the page that is shown; none shown, null. */
    internal var onRefresh: (() -> Unit)? = null

    /**
     * A null context is passed on as is.
     */
    fun open(context: Context?) {
        OrderBoomActivity.start(context)
    }

    fun addCalendarNotice(info: CalendarNoticeInfo?, callback: HomeApi.ResultCallback?) {
        OrderBoomUtils.queryNotice(info, callback)
    }

    /**
     * With no page shown, onRefresh is null and this does nothing.
     */
    fun refresh() {
        onRefresh?.invoke()
    }
}
