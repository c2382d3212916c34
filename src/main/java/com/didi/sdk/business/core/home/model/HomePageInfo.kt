/*
 * Gson models of the home feed cards, read from the dIndex reply's `header`, `jin_gang`,
 * `serv_info` and `banner_info` keys. Every field is nullable with a null default, so a missing
 * key leaves null. Because every parameter has a default, each class also gets a no-argument
 * constructor.
 */
package com.didi.sdk.business.core.home.model

import com.google.gson.annotations.SerializedName

/**
 * The cards of the home feed, each the data of one list item.
 */
class HomePageInfo {

    data class HeaderInfo(
        var title: String? = null,
        @SerializedName("sub_title")
        var subTitle: String? = null
    )

    data class JinGangInfo(var items: List<JinGangItem>? = null)

    data class JinGangItem(var name: String? = null, var icon: String? = null, var url: String? = null)

    data class ServInfo(var title: String? = null, var rules: List<Rule>? = null)

    data class Rule(var name: String? = null, var url: String? = null)

    data class BannerInfo(
        var banners: List<HomeRewardInfo.Data.Banner>? = null,
        var color: HomeRewardInfo.Data.BannerStyle? = null
    )
}
