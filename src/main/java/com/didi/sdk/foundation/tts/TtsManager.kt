/*
 * Speaks queued texts one at a time. play files a Task under a lock and calls next, which hands
 * the head of the queue to the engine only while no task is current. The engine's listener ends
 * that task through finish, which reports to the shared listener and the task's callback and then
 * calls next again. stop clears the queue and current before telling each dropped task it was
 * interrupted.
 */
package com.didi.sdk.foundation.tts

import android.content.Context
import com.didi.sdk.foundation.tts.engine.TtsPlayer as Engine
import com.didi.sdk.foundation.tts.queue.Priority
import java.util.concurrent.atomic.AtomicInteger

/**
 * The text-to-speech queue: texts wait by priority (higher first, then in order) and are spoken
 * one at a time by the engine. Each play returns the task id ("what") its callbacks carry, or -1
 * when refused (no text, or an invalid priority).
 */
object TtsManager {

    private class Task(val id: Int, val text: String, val priority: Priority, val callback: TtsCallback?)

    /**
     * Ids count up from 1, apart from the -1 refusal.
     */
    private val ids = AtomicInteger()
    private val queue = mutableListOf<Task>()
    private var current: Task? = null
    private var listener: TtsListener? = null
    private var mode = 0

    @JvmStatic
    fun init(context: Context) = Engine.init(context)

    @JvmStatic
    @JvmOverloads
    fun play(data: Any?, priority: Priority = Priority.PUSH_MSG, callback: TtsCallback? = null,
             expectedPath: String? = null, extra: String? = null, expectedServer: String? = null): Int {
        val text = data?.toString()
        if (text.isNullOrEmpty() || priority == Priority.INVALID) {
            callback?.onResult(false)
            return -1
        }
        val task = Task(ids.incrementAndGet(), text, priority, callback)
        synchronized(this) {
            // Inserts before the first strictly lower level, so equal levels keep their arrival
            // order: levels [3,1,1] plus a 2 gives [3,2,1,1], and plus a 1 gives [3,1,1,1].
            val at = queue.indexOfFirst { it.priority.level < priority.level }
            if (at < 0) queue.add(task) else queue.add(at, task)
        }
        next()
        return task.id
    }

    /** Queues the text to be spoken like [play]. */
    @JvmStatic
    fun prepare(data: Any?, priority: Priority, callback: TtsCallback?, expectedPath: String?, expectedServer: String?) =
        play(data, priority, callback, expectedPath, null, expectedServer)

    @JvmStatic
    fun prepareWithOptions(data: Any?, priority: Priority, callback: TtsCallback?, expectedPath: String?, expectedServer: String?) =
        play(data, priority, callback, expectedPath, null, expectedServer)

    private fun next() {
        val task = synchronized(this) {
            // This return leaves next itself, so the callbacks and the engine call below run
            // outside the lock.
            if (current != null || queue.isEmpty()) return
            queue.removeAt(0).also { current = it }
        }
        listener?.onStart(task.id)
        task.callback?.onStart(task.id)
        val ok = Engine.play(task.text, task.id, object : Engine.Listener {
            override fun onNewSegmentComplete(id: Int) = finish(task, true)
            override fun onSegmentError(id: Int) = finish(task, false)
            override fun onTTSPlayerError(id: Int) = finish(task, false)
        })
        // A refused start ends the task as failed, so the queue still moves on.
        if (!ok) finish(task, false)
    }

    private fun finish(task: Task, success: Boolean) {
        synchronized(this) {
            // Ignores a second or late engine report, including one for a task that stop already
            // dropped.
            if (current !== task) return
            current = null
        }
        if (success) {
            listener?.onFinish(task.id)
            task.callback?.onCompleted(task.id)
        } else {
            listener?.onError(task.id)
            task.callback?.onFailed(task.id)
        }
        next()
    }

    /** Stops the text being spoken and drops those waiting; each is told it was interrupted. */
    @JvmStatic
    fun stop() {
        // Takes a snapshot and clears under the lock, then cancels and notifies outside it;
        // because current is already null, finish ignores the cancelled task.
        val stopped = synchronized(this) {
            (listOfNotNull(current) + queue).also { queue.clear(); current = null }
        }
        stopped.forEach {
            Engine.cancel(it.id)
            listener?.onStop(it.id)
            it.callback?.onInterrupted(it.id)
        }
    }

    @JvmStatic
    fun release() {
        // Stopping first tells the waiting tasks they were interrupted before the engine is
        // released.
        stop()
        Engine.release()
    }

    @JvmStatic
    fun setMode(mode: Int) {
        this.mode = mode
    }

    @JvmStatic
    fun setListener(listener: TtsListener?) {
        this.listener = listener
    }
}
