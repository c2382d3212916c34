/*
 * Gson model of the privilege list reply: `data.privilegeList` is the list of cards, each with a
 * title, a card style and child rows. `Style` carries the text and colours used for titles, title
 * tags and cards. `PrivilegeTag` exposes a row tag's fields through `ITag`.
 */
package com.didi.sdk.business.core.home.orderboom.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.tools.widgets.tag.ITag
import com.google.gson.annotations.SerializedName

/** The privileges of a boom period (dOrderBoomPrivilege): cards, each with its child rows. */
class PrivilegeListResponse : BaseNetResponse() {
    var data: PrivilegeData? = null

    class PrivilegeData {
        @SerializedName("privilege_list")
        var privilegeList: List<PrivilegeItem>? = null

        class PrivilegeItem {
            /**
             * A title pairs an icon with two styles, one for the title text and one for its tag.
             */
            var title: Title? = null
            /** The card's colours. */
            @SerializedName("card_type")
            var cardType: Style? = null
            @SerializedName("child_items")
            var childItems: List<PrivilegeChildItem>? = null
        }

        class Title {
            var icon: String? = null
            @SerializedName("title_style")
            var titleStyle: Style? = null
            @SerializedName("tag_style")
            var tagStyle: Style? = null
        }

        /** A text's style: its colour and the background gradient behind it. */
        class Style {
            var text: String? = null
            var color: String? = null
            /**
             * A list of colour strings here, while `PrivilegeTag` keeps its colours as an array,
             * which `optBackgroundColors` returns as is.
             */
            @SerializedName("bg_colors")
            var bgColors: List<String>? = null
            @SerializedName("border_color")
            var borderColor: String? = null
        }

        /** A tag of a boom-special row. */
        class PrivilegeTag : ITag {
            var text: String? = null
            @SerializedName("text_color")
            var textColor: String? = null
            @SerializedName("bg_colors")
            var bgColors: Array<String>? = null
            @SerializedName("icon_url")
            var iconUrl: String? = null

            /**
             * Each `opt` method returns its field unchanged, so a tag missing a key reports null.
             */
            override fun optText() = text
            override fun optTextColor() = textColor
            override fun optBackgroundColors() = bgColors
            override fun optIconUrl() = iconUrl
        }

        /** A child row; type 1 common, 2 boom special. */
        class PrivilegeChildItem {
            /**
             * `type` stays 0 when the reply omits it, which is neither of the documented types 1
             * or 2.
             */
            var type: Int = 0
            var title: String? = null
            var subtitle: String? = null
            @SerializedName("icon_url")
            var iconUrl: String? = null
            /**
             * Each element is a `PrivilegeTag`, so every tag is already an `ITag`.
             */
            var tags: List<PrivilegeTag>? = null
            /**
             * `desc_list` holds plain strings, one per description line.
             */
            @SerializedName("desc_list")
            var descList: List<String>? = null
            @SerializedName("desc_left")
            var descLeft: String? = null
            @SerializedName("desc_right")
            var descRight: String? = null
            @SerializedName("jump_url")
            var jumpUrl: String? = null
        }
    }
}
