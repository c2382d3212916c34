package com.didi.sdk.business.api

import com.didichuxing.foundation.spi.annotation.ServiceProvider

/** The privacy-protocol service the app registers: it signs the agreements the driver agrees to. */
@ServiceProvider
interface PrivacyProtocolServiceProvider {

    /**
     * The callback may be null, so implementations check it before reporting.
     */
    fun sign(request: PrivacyProtocol.SignRequest, callback: PrivacyProtocolShowCallback?)

    /** Told how a sign ended: signed, failed, refused, or that a protocol dialog is shown. */
    interface PrivacyProtocolShowCallback {
        fun onSignSucceed()

        fun onSignFailed()

        fun onRefused()

        fun onDialogShown()
    }
}
