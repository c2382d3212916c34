package com.didi.sdk.business.core.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * The home index (dIndex): the driver's entry data and the cards of the home feed.
 */
class HomeDIndexResponse : BaseNetResponse() {
    /**
     * Null when the body carries no data; every part below may be absent too.
     */
    var data: Data? = null

    class Data {
        /** The driver's carpool state; none for a driver the carpool page is not for. */
        @SerializedName("sfc_info")
        var sfcInfo: com.didi.sdk.business.core.home.api.model.SFCInfo? = null
        @SerializedName("driver_info")
        var driverInfo: DriverInfo? = null
        @SerializedName("growth_center")
        var growthCenter: GrowthCenter? = null
        /**
         * The header, jin gang, service and banner parts reuse the HomePageInfo card types instead
         * of their own.
         */
        var header: HomePageInfo.HeaderInfo? = null
        @SerializedName("jin_gang")
        var jinGang: HomePageInfo.JinGangInfo? = null
        @SerializedName("serv_info")
        var servInfo: HomePageInfo.ServInfo? = null
        @SerializedName("banner_info")
        var bannerInfo: HomePageInfo.BannerInfo? = null
        @SerializedName("side_bar_info")
        var sideBarInfo: SideBarInfo? = null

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
            /** The rights tags of the card's tag row. */
            @SerializedName("rights_tag_list")
            var rightsTagList: ArrayList<com.didi.sdk.tools.widgets.tag.RightsTagList>? = null

            class GrowthLevelInfo {
                @SerializedName("growth_level_progress")
                var growthLevelProgress: GrowthLevelProgress? = null

                class GrowthLevelProgress {
                    var levels: List<GrowthLevel>? = null
                    /** The driver's stage, an index of [levels]. */
                    @SerializedName("current_level")
                    var currentLevel: Int = 0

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

    /** The side bar (the drawer's personal centre): the driver's tools. */
    class SideBarInfo {
        @SerializedName("driver_tools")
        var driverTools: List<DriverTool>? = null
    }

    /** A tool of the side bar: its icon, name and page, and an optional tip beside the name. */
    class DriverTool {
        @SerializedName("tool_icon_url")
        var mToolIconUrl: String = ""
        @SerializedName("tool_name")
        var mToolName: String = ""
        @SerializedName("tool_url")
        var mToolUrl: String = ""
        @SerializedName("tips_text")
        var tipsText: String? = null
        @SerializedName("tips_text_color")
        var tipsTextColor: String? = null
        @SerializedName("tips_bg_start_color")
        var tipsBgStartColor: String? = null
        @SerializedName("tips_bg_end_color")
        var tipsBgEndColor: String? = null
        @SerializedName("tips_bg_stroke_color")
        var tipsBgStrokeColor: String? = null
    }
}
