package com.didi.sdk.business.core.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * The home index (dIndex): the driver's entry data and the cards of the home feed.
 */
class HomeDIndexResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        /** The driver's carpool state; none for a driver the carpool page is not for. */
        @SerializedName("sfc_info")
        var sfcInfo: com.didi.sdk.business.core.home.api.model.SFCInfo? = null
        @SerializedName("driver_info")
        var driverInfo: DriverInfo? = null
        @SerializedName("growth_center")
        var growthCenter: GrowthCenter? = null
        var header: HomePageInfo.HeaderInfo? = null
        @SerializedName("jin_gang")
        var jinGang: HomePageInfo.JinGangInfo? = null
        @SerializedName("serv_info")
        var servInfo: HomePageInfo.ServInfo? = null
        @SerializedName("banner_info")
        var bannerInfo: HomePageInfo.BannerInfo? = null

        class DriverInfo {
            var name: String? = null
            @SerializedName("reg_url")
            var regUrl: String? = null
        }

        class GrowthCenter {
            @SerializedName("top_notice")
            var topNotice: ArrayList<TopNotice>? = null
            @SerializedName("growth_level_info")
            var growthLevelInfo: GrowthLevelInfo? = null

            class GrowthLevelInfo {
                @SerializedName("growth_level_progress")
                var growthLevelProgress: GrowthLevelProgress? = null

                class GrowthLevelProgress {
                    var levels: List<GrowthLevel>? = null

                    class GrowthLevel {
                        @SerializedName("level_name")
                        var levelName: String = ""
                    }
                }
            }

            class TopNotice {
                var title: String? = null
                var content: String? = null
                var url: String? = null
                @SerializedName("url_type")
                var urlType: Int = 0
            }
        }
    }
}
