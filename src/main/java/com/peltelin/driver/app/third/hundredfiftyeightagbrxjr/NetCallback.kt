/*
 * A network callback tied to a dialog button. After a successful response it refreshes the mode
 * settings state when the button's callback URL targets the driver-feature update endpoint. Errors
 * are ignored.
 */
package com.peltelin.driver.app.third.hundredfiftyeightagbrxjr

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.modesettings.api.ModeSettings
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

internal class NetCallback(private val info: DialogServiceProvider.DialogInfo.DialogButtonInfo) : NetRequestCallback<BaseNetResponse> {
    override fun onReceiveResponse(
        requestUri: String?,
        response: BaseNetResponse?
    ) {
        refreshOnFeatureUpdate(requestUri, response)
    }

    override fun onReceiveError(requestUri: String?, response: BaseNetResponse?) {}

    private fun refreshOnFeatureUpdate(
        requestUri: String?, response: BaseNetResponse?
    ) {
        // The test is a substring match on the button's callbackUrl, so the refresh runs whatever
        // the request URI or the response contents.
        if (info.callbackUrl.contains("dUpdateDriverFeature")) {
            ModeSettings.getInstance().refreshModeState()
        }
    }

}
