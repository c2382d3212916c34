/*
 * Stores either a lambda or a Callable, set by whichever constructor is used, and realCall runs
 * the stored one and returns its value.
 */
package com.didi.sdk.the_one_executors.job

import com.didi.sdk.the_one_executors.hundredfiftyeightagbrxjr.LogUtil
import java.util.concurrent.Callable

/**
 * 包装一个Kotlin函数或一个Callable，二者只会设置其一
 */
class Call<T> {

    private val job: Callable<T>?
    private val task: (() -> T)?

    constructor(job: () -> T) {
        this.task = job
        this.job = null
    }

    constructor(job: Callable<T>) {
        this.job = job
        this.task = null
    }

    /**
     * A null result can come either from the wrapped code or from the fallback branch that logs an
     * error.
     */
    internal fun realCall(): T? {
        if (job == null && task != null) {
            return task?.invoke()
        }
        return when {
            job != null && task == null -> job?.call()
            else -> {
                LogUtil.e("you must set job or task on Call.")
                null
            }
        }
    }

}
