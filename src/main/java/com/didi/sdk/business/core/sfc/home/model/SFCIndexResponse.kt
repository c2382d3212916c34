/*
 * Gson models of the carpool home's index answer: data carries the header info, the service info
 * with its rules, and the tab list, each left null when its key is absent.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** dSfcIndex: the carpool home's header info, service info, travel tip texts and tabs. */
class SFCIndexResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("sfc_info")
        var sfcInfo: SfcInfoData? = null

        @SerializedName("serv_info")
        var servInfo: ServInfo? = null

        @SerializedName("tab_list")
        var tabList: List<TabItem>? = null
    }

    class SfcInfoData {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("sub_title")
        var subTitle: String? = null

        @SerializedName("travel_id")
        var travelId: String? = null

        @SerializedName("refresh_action")
        var refreshAction: String? = null

        /**
         * Gson builds SfcInfoData through its no-arg constructor and skips JSON null for a
         * primitive, so a missing or null travel_tip_enabled stays false.
         */
        @SerializedName("travel_tip_enabled")
        var travelTipEnabled: Boolean = false

        @SerializedName("travel_tip_from")
        var travelTipFromTemplate: String? = null

        @SerializedName("travel_tip_to")
        var travelTipToTemplate: String? = null
    }

    class ServInfo {
        @SerializedName("text")
        var text: String? = null

        @SerializedName("url")
        var url: String? = null
        /**
         * Rules nest one level under the service info, each a text with its own url.
         */
        @SerializedName("rules")
        var rules: List<Rule>? = null
    }

    /** A platform rule: its text and the page it opens. */
    class Rule {
        @SerializedName("text")
        var text: String? = null
        @SerializedName("url")
        var url: String? = null
    }
}
