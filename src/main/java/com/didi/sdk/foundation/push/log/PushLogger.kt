package com.didi.sdk.foundation.push.log

import com.didi.sdk.business.api.ApiLogger

/**
 * The push module's log, written through the app's [ApiLogger] under the caller's tag.
 */
object PushLogger {
    @JvmStatic fun d(tag: String, msg: String) = ApiLogger.getInstance().debug(tag, msg)
    @JvmStatic fun i(tag: String, msg: String) = ApiLogger.getInstance().info(tag, msg)
    /**
     * info and log are aliases of i, and warn of w; none adds or filters anything.
     */
    @JvmStatic fun info(tag: String, msg: String) = i(tag, msg)
    @JvmStatic fun log(tag: String, msg: String) = i(tag, msg)
    @JvmStatic fun w(tag: String, msg: String) = ApiLogger.getInstance().warn(tag, msg)
    @JvmStatic fun warn(tag: String, msg: String) = w(tag, msg)
    @JvmStatic fun error(tag: String, msg: String) = ApiLogger.getInstance().error(tag, msg)
}
