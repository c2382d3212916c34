package com.didi.sdk.foundation.tts

/** Told when the speech engine starts and ends a task. */
interface TtsTaskLifecycleCallback {
    fun onTaskStart(taskId: Int)
    fun onTaskEnd(taskId: Int)
}
