package com.didi.sdk.business.core.msg.api.model

import com.google.gson.annotations.SerializedName

/** A message of the message box or a marketing push: its body, its buttons and where they lead. */
class HomeMsg {
    @JvmField
    @SerializedName("msg_id")
    var mMsgId: String? = null

    @JvmField
    @SerializedName("title")
    var mTitle: String? = null

    /**
     * Left at 0 when the JSON lacks it, as is every Int field here.
     */
    @JvmField
    @SerializedName("portal_type")
    var mPortalType: Int = 0

    @JvmField
    @SerializedName("portal_url")
    var mPortalUrl: String? = null

    @JvmField
    @SerializedName("action_button")
    var mActionButton: Button? = null

    @JvmField
    @SerializedName("bottom")
    var mBottom: Button? = null

    @JvmField
    @SerializedName("extend_value")
    var mExtendValue: String? = null

    /** The card the box shows it as ([com.didi.sdk.business.core.msg.api.config.CardViewType]). */
    @JvmField
    @SerializedName("card_type")
    var mCardType: Int = 0

    /**
     * Has no serialized name, so Gson reads it from the key mUid.
     */
    @JvmField
    var mUid: String? = null

    /** The tab whose page brought this message. */
    var msgTabType: Int = 0

    class Button {
        @JvmField
        @SerializedName("url")
        var mUrl: String? = null

        @JvmField
        @SerializedName("type")
        var mType: Int = 0
    }

    /** The order a message leads to (its extend value). */
    class OrderJump {
        @JvmField
        @SerializedName("order_id")
        var orderId: String? = null

        @JvmField
        @SerializedName("travel_id")
        var travelId: String? = null

        @JvmField
        @SerializedName("jump_type")
        var jumpType: Int = 0

        /**
         * Only the order id is required; the travel id may be missing.
         */
        fun isValid(): Boolean = !orderId.isNullOrEmpty()
    }
}
