package com.peltelin.driver.gray.net

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The answer of getIndexGrayStyle: whether the home pages are greyed. */
class GrayStyleResponse : BaseNetResponse() {
    var data: GrayStyle? = null

    class GrayStyle {
        @SerializedName("is_gray_style")
        var grayStyle: Int = 0

        /**
         * Only 1 means grey; 0 (the default when the field is absent) and any other value do not.
         */
        fun isGrayStyle(): Boolean = grayStyle == 1
    }
}
