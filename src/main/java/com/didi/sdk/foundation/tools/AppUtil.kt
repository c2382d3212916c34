/*
 * Moves the task of the app's top activity to the front through the activity system service.
 * bringAppForegroundIfNot makes the move only when the app context is not in the foreground. The
 * no-argument overload makes the same move using the app context. Each overload returns early when
 * there is no top activity, and it logs any exception from the lookup, the cast or the move
 * instead of throwing it.
 */
package com.didi.sdk.foundation.tools

import android.app.ActivityManager
import android.content.Context
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.tools.utils.ForegroundUtils
import com.peltelin.driver.util.SystemServiceHelper
import kotlin.jvm.JvmStatic

class AppUtil {

    companion object {

        /**
         * Moves the task of the top activity to the front when the app is not in the foreground.
         */
        @JvmStatic fun bringAppForegroundIfNot() {
            val ctx = SpiDepsApi.getAppContext()
            if (!ForegroundUtils.AppState.isForeground(ctx)) {
                bringActivityToFront(ctx)
            }
        }

        @JvmStatic fun bringActivityToFront(context: Context) {
            // Without a top activity there is no task id to move, so it logs an error and returns.
            val topActivity = SpiDepsApi.getTopActivity() ?: run {
                ApiLogger.getInstance().error("bringActivityToFront fail")
                return
            }

            try {
                (SystemServiceHelper.getSystemService(context.applicationContext, "activity")
                        as ActivityManager)
                        .moveTaskToFront(topActivity.taskId, 1)
            } catch (e: Exception) {
                ApiLogger.getInstance().error("AppUtil", "failed to bringActivityToFront. ", e)
            }
        }

        /**
         * This works like the overload above, but it logs at debug level through SpiDepsApi.
         */
        @JvmStatic fun bringActivityToFront() {
            val topActivity = SpiDepsApi.getTopActivity() ?: run {
                SpiDepsApi.logDebug("bringActivityToFront fail")
                return
            }

            try {
                (SystemServiceHelper.getSystemService(SpiDepsApi.getAppContext(), "activity")
                        as ActivityManager)
                        .moveTaskToFront(topActivity.taskId, 1)
            } catch (e: Exception) {
                SpiDepsApi.logDebug("AppUtil failed to bringActivityToFront. ", e)
            }
        }
    }
}
