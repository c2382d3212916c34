package com.peltelin.driver.app.providerdelegate

import com.didi.sdk.business.api.PrivacyProtocol
import com.didi.sdk.business.api.PrivacyProtocolServiceProvider
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.app.providerdelegate.api.SignAgreementBiz
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The app's privacy-protocol service (listed in META-INF/services): an agreement the driver agreed
 * to is signed with the sign-agreement request (its sign id as the scene, its protocol as the
 * document); one not agreed to is refused without a request.
 */
class PrivacyProtocolServiceDelegate : PrivacyProtocolServiceProvider {

    override fun sign(request: PrivacyProtocol.SignRequest, callback: PrivacyProtocolServiceProvider.PrivacyProtocolShowCallback?) {
        // Without agreement no request is sent; the callback, if any, hears only onRefused.
        if (!request.isAgree) {
            callback?.onRefused()
            return
        }
        MainScope().launch {
            // A missing sign id or protocol id is sent as an empty string, so the request is still
            // made.
            SignAgreementBiz.requestSignAgreement(request.signId ?: "", request.protocolId ?: "", object : NetRequestCallback<BaseNetResponse> {
                override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
                    // Only errno 0 counts as signed; a null response or any other errno reports a
                    // failure.
                    if (response?.errno == 0) callback?.onSignSucceed() else callback?.onSignFailed()
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    callback?.onSignFailed()
                }
            })
        }
    }
}
