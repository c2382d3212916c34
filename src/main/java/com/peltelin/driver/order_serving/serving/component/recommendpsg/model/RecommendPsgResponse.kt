package com.peltelin.driver.order_serving.serving.component.recommendpsg.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The recommend-passenger entry of the serving page and the pop-up page it opens. */
class RecommendPsgResponse : BaseNetResponse() {
    /**
     * Null when there is no entry; RecommendPsgPresenter then hides it.
     */
    @SerializedName("data")
    val data: Data? = null

    /**
     * Numeric fields stay 0 when omitted. With ratio 1.5, a pop-up 300 wide is 450 high.
     */
    class Data : Serializable {
        @SerializedName("icon_url")
        val iconUrl: String? = null

        @SerializedName("content_style")
        val contentStyle: StyleInfo? = null

        @SerializedName("btn_style")
        val btnStyle: StyleInfo? = null

        /** Seconds the content stays open. */
        @SerializedName("duration")
        val duration: Int = 0

        /** 1: the phone vibrates when the entry shows. */
        @SerializedName("vibrate_type")
        val vibrateType: Int = 0

        /** The pop-up's hybrid page. */
        @SerializedName("url")
        val url: String? = null

        /** The pop-up's height over its width. */
        @SerializedName("ratio")
        val ratio: Float = 0f

        @SerializedName("msg")
        val msg: Msg? = null
    }

    /**
     * Shared by the content and the button.
     */
    class StyleInfo : Serializable {
        @SerializedName("text")
        val text: String? = null

        @SerializedName("text_color")
        val textColor: String? = null

        @SerializedName("start_color")
        val startColor: String? = null

        @SerializedName("end_color")
        val endColor: String? = null
    }

    /** The pop-up's close button: its gradient and title. */
    class Msg : Serializable {
        @SerializedName("bg_color_s")
        val bgColors: String? = null

        @SerializedName("bg_color_e")
        val bgColore: String? = null

        @SerializedName("title_txt")
        val titleTxt: String? = null

        @SerializedName("title_txt_color")
        val titleTxtColor: String? = null
    }
}
