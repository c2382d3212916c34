package com.didi.sdk.business.core.statedetection

import com.didi.sdk.business.api.OmegaTracker

/** 状态检测埋点: the detection page's shows and clicks, sent to Omega. */
object StateDetectReporter {

    /** A detection item shown; [type] 1 is a strong (blocking) item. */
    @JvmStatic
    fun trackShow(type: Int, id: Int) {
        // Show and click events share a name prefix and differ only in the _sw and _ck suffixes.
        OmegaTracker.getInstance().trackEvent("hh_state_detect_item_sw", mapOf("type" to type, "id" to id))
    }

    @JvmStatic
    fun trackClick(type: Int, id: Int, text: String) {
        OmegaTracker.getInstance().trackEvent("hh_state_detect_item_ck", mapOf("type" to type, "id" to id, "text" to text))
    }

    /** The common blocks: the orders to pick and the hot places. */
    object StateDetectTracker {

        fun trackOrderSelectorShow() = OmegaTracker.getInstance().trackEvent("hh_state_detect_order_selector_sw")

        fun trackOrderSelectorClick() = OmegaTracker.getInstance().trackEvent("hh_state_detect_order_selector_ck")

        val hotMapRecommend = Block("hh_state_detect_hotmap_recommend")
    }

    /**
     * A Block builds both of its events from one prefix: "hh_state_detect_hotmap_recommend"
     * becomes "..._sw" on show and "..._ck" on click.
     */
    class Block(private val event: String) {
        fun show() = OmegaTracker.getInstance().trackEvent(event + "_sw")

        fun click() = OmegaTracker.getInstance().trackEvent(event + "_ck")
    }
}
