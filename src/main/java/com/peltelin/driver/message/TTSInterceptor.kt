/*
 * Decides whether a message center text-to-speech announcement is blocked, based on foreground
 * state, serving state, car status and emergency type.
 */
package com.peltelin.driver.message

import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.serving.ServingManager
import com.didi.sdk.business.core.carstatus.api.CarStatusApi
import com.didi.sdk.business.core.msg.api.MsgTTSInterceptorServiceProvider
import com.didi.sdk.tools.utils.ForegroundUtils

class TTSInterceptor : MsgTTSInterceptorServiceProvider.IMsgCenterTTSInterceptor() {

    override fun isIntercepted(isEmergencyType: Boolean): Boolean {
        // 处于前台时直接拦截
        val isForeground = ForegroundUtils.isAppForeground(
            AppContextProvider.getInstance().appContext
        )
        if (isForeground) {
            return true
        }

        // In the background, a non-emergency message while serving is blocked. Otherwise speech is
        // allowed when the car is active, and blocked only when isAvailable returns false.
        return if (!ServingManager.getInstance()
                .isServing() || isEmergencyType
        ) {
            if (CarStatusApi.getInstance().isActive()) {
                false
            } else !ForegroundUtils.isAvailable(
                AppContextProvider.getInstance().appContext
            )
        } else true
    }
}
