package com.kf.universal.pay.sdk.method.model

import com.kf.universal.pay.onecar.R

/** One fee row: its description, value, text style and an optional rule page. */
class OneFeeViewData(
    var feeDesc: String? = null,
    var feeValue: String? = null,
    var linkUrl: String? = null,
    var style: Style = Style.NORMAL
) {
    /**
     * Each style names the text style resource its row uses. Rows default to NORMAL.
     */
    enum class Style(val styleRes: Int) {
        NORMAL(R.style.KfOneFeeNormal),
        HIGHLIGHT(R.style.KfOneFeeHighlight)
    }
}
