package com.didi.sdk.business.core.home.api.model

import com.google.gson.annotations.SerializedName

/** The carpool state of the home page: the agreement a driver not yet signed is asked to sign. */
class SFCInfo {
    @SerializedName("sign_agreement_info")
    var signAgreementInfo: SignAgreementInfo? = null

    /**
     * Every field may be absent from the JSON and then stays null.
     */
    class SignAgreementInfo {
        @SerializedName("image_url")
        var imageUrl: String? = null
        var title: String? = null
        @SerializedName("button_text")
        var buttonText: String? = null
        var link: String? = null
        var id: String? = null
        @SerializedName("sign_id")
        var signId: String? = null
        var detail: Detail? = null
    }

    /** The agreement's document: its name, summary, version and protocol page. */
    class Detail {
        var name: String? = null
        var desc: String? = null
        var version: String? = null
        @SerializedName("protocol_id")
        var protocolId: String? = null
        @SerializedName("protocol_url")
        var protocolUrl: String? = null
    }
}
