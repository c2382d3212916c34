package com.didi.sdk.business.core.orderselector.constants

/** The tabs of the order selector. */
enum class OrderTabType {
    /**
     * The only value, so every order selector tab is this one.
     */
    HH_SELECTOR
}
