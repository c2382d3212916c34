/*
 * Base for collect tasks that run onTimeout on the main thread timeoutMills after startCollect,
 * and call stopCollect on logout.
 */
package com.didi.sdk.business.core.safety.collect.core

import com.didi.sdk.business.api.DriverInfoServiceProvider
import com.didi.sdk.tools.utils.Schedulers

abstract class AbsTimeoutCollectTask(
    private val timeoutMills: Long

) : ICollectTask, DriverInfoServiceProvider.LoginStateChangedListener {

    /**
     * One Runnable instance is kept so that removeMainThreadTask can cancel the same task that
     * startCollect posted.
     */
    private val mTimeoutBlock = Runnable { onTimeout() }

    override fun startCollect() {
        Schedulers.executeOnMainThreadDelay(mTimeoutBlock, timeoutMills)
    }

    fun removeTimeout() {
        Schedulers.removeMainThreadTask(mTimeoutBlock)
    }

    abstract fun onTimeout()

    override fun onLoginStateChanged(isLogin: Boolean) {
        if (!isLogin) {
            stopCollect()
        }
    }

}
