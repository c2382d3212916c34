/*
 * Gson models of one page of the passenger order list, used by both the general and the business
 * order list requests in SFCHomeApi. Data holds the cards and the paging flag. Each PassengerCard
 * groups order info, card texts, several one-field Text wrappers, tags and an optional top-right
 * tag.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.tools.widgets.tag.TagInfo
import com.google.gson.annotations.SerializedName

/** dGetSfcOrderList / dBusinessOrderList: one page of passenger cards. */
class SFCOrderResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("list")
        var list: List<PassengerCard>? = null

        /**
         * Initialised to false and overwritten only when the key is present with a value, so a
         * missing has_more reads as no further page.
         */
        @SerializedName("has_more")
        var hasMore: Boolean = false
    }

    class PassengerCard {
        @SerializedName("passenger_id")
        var passengerId: String? = null

        @SerializedName("order_info")
        var orderInfo: OrderInfo? = null

        @SerializedName("card_info")
        var cardInfo: CardInfo? = null

        @SerializedName("tip")
        var tip: String? = null

        /**
         * match_text, hint, highlight and button share the Text wrapper, so a shown string is two
         * nulls deep, as card.matchText?.text.
         */
        @SerializedName("match_text")
        var matchText: Text? = null

        @SerializedName("hint")
        var hint: Text? = null

        @SerializedName("highlight")
        var highlight: Text? = null

        @SerializedName("button")
        var button: Text? = null

        @SerializedName("tags")
        var tags: List<TagInfo>? = null

        @SerializedName("top_right_tag")
        var topRightTag: TopRightTag? = null
    }

    class Text {
        @SerializedName("text")
        var text: String? = null
    }

    /** The badge at the card's top right: shown when visible, its text on a gradient. */
    class TopRightTag {
        /**
         * Defaults to false, so a tag without is_visible reads as hidden.
         */
        @SerializedName("is_visible")
        var isVisible: Boolean = false

        @SerializedName("text")
        var text: String? = null

        @SerializedName("text_color")
        var textColor: String? = null

        @SerializedName("start_color")
        var startColor: String? = null

        @SerializedName("end_color")
        var endColor: String? = null
    }

    class OrderInfo {
        @SerializedName("order_id")
        var orderId: String? = null

        @SerializedName("status")
        var status: Int? = null
    }

    class CardInfo {
        /**
         * The order id appears both here and in order_info; the two are read independently.
         */
        @SerializedName("order_id")
        var orderId: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("title_suffix")
        var titleSuffix: String? = null

        @SerializedName("subtitle")
        var subtitle: String? = null

        @SerializedName("subtitle_suffix")
        var subtitleSuffix: String? = null
    }
}
