/*
 * Supplies main-looper Handlers as a function object; invoke only delegates to mainHandler, which
 * other code can also call directly.
 */
package com.didi.sdk.walknavigationline

import android.os.Handler
import android.os.Looper

// 提供主线程 Handler
internal object MainHandlerLambda : () -> Handler {
    /**
     * Each call builds a new Handler bound to the main looper rather than reusing one instance.
     */
    override fun invoke(): Handler {
        return mainHandler()
    }

    /**
     * Posts from any thread run on the main thread, since the looper is the main one.
     */
    fun mainHandler() = Handler(Looper.getMainLooper())
}
