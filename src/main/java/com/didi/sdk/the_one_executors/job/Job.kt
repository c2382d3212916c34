/*
 * Stores either a lambda or a Runnable, chosen by the constructor, and realRun executes whichever
 * one is stored.
 */
package com.didi.sdk.the_one_executors.job

import com.didi.sdk.the_one_executors.hundredfiftyeightagbrxjr.LogUtil

/**
 * 包装一个Kotlin函数或一个Runnable，二者只会设置其一
 */
class Job {

    private val job: Runnable?
    private val task: (() -> Unit)?

    constructor(job: () -> Unit) {
        this.task = job
        this.job = null
    }

    constructor(job: Runnable) {
        this.job = job
        this.task = null
    }

    /**
     * The lambda is checked first and returns early; otherwise the Runnable runs, or an error is
     * logged.
     */
    internal fun realRun() {
        if (job == null && task != null) {
            task?.invoke()
            return
        }
        when {
            job != null && task == null -> job?.run()
            else -> LogUtil.e("you must set job or task.")
        }
    }

}
