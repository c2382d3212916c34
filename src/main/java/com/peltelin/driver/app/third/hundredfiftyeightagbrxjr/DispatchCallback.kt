/*
 * Handles the result of a preload request that a dialog button starts. On success it dismisses the
 * home fragment and, for one event type, asks CarStatusApi for an online-state change built from
 * the button's extra params. On failure it only logs the server's error message.
 */
package com.peltelin.driver.app.third.hundredfiftyeightagbrxjr

import com.didi.sdk.business.api.DebugLogger
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.carstatus.api.CarStatusApi
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.business.core.home.api.HomeFragmentManager
import com.didi.sdk.business.core.home.api.PreloadService as PreloadApi
import com.didi.sdk.foundation.net.BaseNetResponse

internal class DispatchCallback(private val info: DialogServiceProvider.DialogInfo.DialogButtonInfo) : PreloadApi.PreloadCallback {
    override fun onSuccess(response: Any?) {
        HomeFragmentManager.getInstance().dismiss()
        // Any eventType other than 1 stops after the dismiss.
        if (info.extraParams.eventType == 1) {
            CarStatusApi.getInstance().request(
                OnlineStateBusinessServiceProvider.Request.create(info.extraParams)
            )
        }
    }

    override fun onFailure(response: Any?) {
        // The as? cast gives null for a null response or one that is not a BaseNetResponse, so the
        // logger may receive null.
        val errmsg = (response as? BaseNetResponse)?.errmsg
        DebugLogger.getInstance().log(errmsg)
    }
}
