package com.didi.sdk.business.core.carstatus.api.boom.model

import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 爆单拦截: what the order-boom intercept dialog shows. Type 3 has a single button that adds the
 * calendar notice in [noticeInfo]; other types have a left and a right button.
 */
class HookInfoBoom : Serializable {
    /**
     * Stays 0 when "type" is missing from the JSON, because Gson leaves the initial value; 0 takes
     * the two-button layout.
     */
    @SerializedName("type")
    var type: Int = 0

    /** May hold "%s" for the countdown. */
    @SerializedName("title")
    var title: String? = null

    /** Seconds until the dialog closes itself. */
    @SerializedName("countdown")
    var countdown: Long? = null

    @SerializedName("left_button_text")
    var leftButtonText: String? = null

    @SerializedName("right_button_text")
    var rightButtonText: String? = null

    @SerializedName("single_button_text")
    var singleButtonText: String? = null

    @SerializedName("notice_info")
    var noticeInfo: CalendarNoticeInfo? = null

    @SerializedName("privilege_info_list")
    var privilegeInfoList: List<PrivilegeInfo>? = null

    /**
     * One row of the dialog's privilege list: a title, its text and the tags under it.
     */
    class PrivilegeInfo : Serializable {
        @SerializedName("title")
        var title: String? = null

        /** May mark words to highlight. */
        @SerializedName("content")
        var content: String? = null

        @SerializedName("tags")
        var tags: List<TagInfo>? = null
    }
}
