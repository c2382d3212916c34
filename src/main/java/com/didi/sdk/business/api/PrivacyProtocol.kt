package com.didi.sdk.business.api

/** The privacy protocols a driver signs: what a sign asks for. */
class PrivacyProtocol {

    /** The agreement to sign, as its page shows it, and whether the driver ticked agree. */
    class SignRequest {
        /**
         * All fields start unset: isAgree false and the rest null. The caller fills those its
         * agreement needs.
         */
        var isAgree = false
        var agreementName: String? = null
        var agreementDesc: String? = null
        var agreementVersion: String? = null
        var protocolId: String? = null
        var protocolUrl: String? = null
        var link: String? = null
        var signAgreementId: String? = null
        var signId: String? = null
    }
}
