/*
 * Derives an order-boom sub-state from a config of time ranges and the server clock, and pushes
 * each result to the listener. refreshConfig switches to the main thread and re-evaluates only
 * when the new config differs from the stored one. Each evaluation first cancels the pending
 * re-check and then, unless the last range has ended, schedules one for the next boundary. All
 * times are server seconds; they are multiplied by 1000 for the delay.
 */
package com.didi.sdk.business.core.assistantwindow.business

import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.ServerTime
import com.didi.sdk.business.core.assistantwindow.api.model.OrderBoomConf
import com.didi.sdk.business.core.assistantwindow.hundredfiftyeightagbrxjr.BusinessSubState
import com.didi.sdk.business.core.assistantwindow.util.AssistantWindowLog
import com.didi.sdk.tools.utils.Schedulers

class OrderBoomManager(private val listener: OnOrderBoomStatusChangeListener) {
    private var config: OrderBoomConf? = null

    fun refreshConfig(config: OrderBoomConf?) {
        Schedulers.executeOnMainThread {
            // This is an equals comparison, so passing an equal config keeps the existing timer
            // and sends no new state.
            if (this.config != config) {
                this.config = config
                checkBoomStatus()
            }
        }
    }

    private fun checkBoomStatus() {
        removeCheckBoomStatusTask()
        val serverTime = ServerTime.getInstance().timeSource.serverTimeInSeconds
        val range = getLatestBoomRange(serverTime)
        val diff = config?.timeDiff ?: 0L
        ApiLogger.getInstance().debug(
            AssistantWindowLog.TAG, "range: $range, serverTime: $serverTime, diff: $diff"
        )
        // When no range covers the current time, the state is COMING and no re-check is scheduled.
        if (range == null) {
            listener.onChanged(BusinessSubState.ORDER_BOOM_COMING)
            return
        }
        val start = range.startTime ?: 0L
        val end = range.endTime ?: 0L
        // diff 为开始时间之前的提前量
        val advanceStart = start - diff
        // Example: range 1000 to 1600 with diff 300. At 500 the state is COMING and a re-check is
        // set for 200000 ms. At 750 it is NONE until 1000. At 1200 it is BOOMING until 1600. From
        // 1600 on it is COMING with no timer.
        when {
            serverTime < advanceStart -> {
                listener.onChanged(BusinessSubState.ORDER_BOOM_COMING)
                val delay = (advanceStart - serverTime) * 1000
                Schedulers.executeOnceOnMainThreadDelay(checkBoomStatusTask, delay)
            }
            serverTime < start -> {
                listener.onChanged(BusinessSubState.NONE)
                val delay = (start - serverTime) * 1000
                Schedulers.executeOnceOnMainThreadDelay(checkBoomStatusTask, delay)
            }
            serverTime < end -> {
                listener.onChanged(BusinessSubState.ORDER_BOOMING)
                val delay = (end - serverTime) * 1000
                Schedulers.executeOnceOnMainThreadDelay(checkBoomStatusTask, delay)
            }
            else -> {
                listener.onChanged(BusinessSubState.ORDER_BOOM_COMING)
            }
        }
    }

    private fun removeCheckBoomStatusTask() {
        Schedulers.removeMainThreadTask(checkBoomStatusTask)
    }

    /**
     * The same Runnable instance is used for scheduling and removal, so removeMainThreadTask can
     * find the pending one.
     */
    private val checkBoomStatusTask = Runnable {
        checkBoomStatus()
    }

    private fun getLatestBoomRange(serverTime: Long): OrderBoomConf.BoomRange? {
        val ranges = config?.boomRanges ?: return null
        if (ranges.isEmpty()) {
            return null
        }

        // 每个区间从上一个区间的结束时间开始
        for ((i, range) in ranges.withIndex()) {
            // A range's own startTime is ignored here. For ends 1600 and 3000, the windows are
            // [0,1600) and [1600,3000).
            val start = config?.boomRanges?.getOrNull(i - 1)?.endTime ?: 0L
            val end = range.endTime ?: 0L
            if (start <= serverTime && serverTime < end) {
                return range
            }
        }

        // This is reached when serverTime is at or past the last end, or when an end is null and
        // read as 0.
        return null
    }

    interface OnOrderBoomStatusChangeListener {
        /**
         * @param state 爆单状态，[BusinessSubState.ORDER_BOOM_COMING], [BusinessSubState.NONE], [BusinessSubState.ORDER_BOOMING]
         */
        fun onChanged(@BusinessSubState state: Int)
    }
}
