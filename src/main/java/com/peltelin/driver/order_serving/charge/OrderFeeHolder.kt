package com.peltelin.driver.order_serving.charge

/** One realtime fee of an order, as the fee push gives it. */
class OrderFeeHolder {
    var orderId: String = ""
    var timestamp: Long = 0
    /**
     * Display text of the fee; feeValue is its number, set separately.
     */
    var totalFee: String = "0"
    var feeValue: Double = 0.0
}
