/*
 * Runs a task once on the main thread, either when the main message queue goes idle or after a
 * backup delay. start() registers this object as an idle handler and also schedules a backup
 * runnable. Whichever path fires first tries to cancel the other before calling the task. start()
 * calls stop() first, so calling start() again resets both paths.
 */
package com.didi.sdk.foundation.push.didi.idle

import android.os.Looper
import android.os.MessageQueue
import com.didi.sdk.foundation.push.log.PushLogger
import com.didi.sdk.tools.utils.Schedulers

/**
 * 主线程消息队列空闲时执行任务，同时投递延时兜底任务，
 * 兜底任务在延时到达后执行，不依赖消息队列空闲
 */
class IdleWorker @JvmOverloads constructor(
    private val task: Task,
    private val backupDelayTimeMs: Long = BACKUP_EXECUTE_DELAY_TIME_MS
) : MessageQueue.IdleHandler {

    companion object {
        private const val BACKUP_EXECUTE_DELAY_TIME_MS = 5000L
    }

    /**
     * Kept so that stop() and queueIdle() can cancel the pending backup. It is not cleared after
     * it runs.
     */
    private var backUpRunnable: Runnable? = null

    /**
     * 启动工作, 外部调用语义为重置任务，会先取消上一次启动的任务
     */
    fun start() {
        // 启动防重
        stop()
        // 兜底机制
        val runnable = Runnable {
            PushLogger.log("PushConnService -> ", "IdleWorker backup execute")
            // Unregisters the idle path so that queueIdle() does not run the task a second time.
            Looper.getMainLooper().queue.removeIdleHandler(this)
            task.execute()
        }
        Schedulers.executeOnceOnMainThreadDelay(
            runnable,
            backupDelayTimeMs
        )
        backUpRunnable = runnable
        // Idle执行， 被动消息队列空时执行，但可能会被主线程事件阻塞
        Looper.getMainLooper().queue.addIdleHandler(this)
    }

    /**
     * 取消兜底任务并移除Idle任务，可多次调用
     */
    fun stop() {
        backUpRunnable?.let {
            Schedulers.removeTaskFromMainThread(it)
        }
        Looper.getMainLooper().queue.removeIdleHandler(this)
    }

    /**
     * Returning false makes the message queue drop this handler after one call, so the task runs
     * again only after another start().
     */
    override fun queueIdle(): Boolean {
        // 这里仅仅是尝试去移除兜底Task， 在与兜底Task并发它可能会执行任务
        backUpRunnable?.let {
            Schedulers.removeTaskFromMainThread(it)
        }
        task.execute()
        // false代表任务不需要重复了，设为true代表重复
        return false
    }

    interface Task {
        fun execute()
    }
}
