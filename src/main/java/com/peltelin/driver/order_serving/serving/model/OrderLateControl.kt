package com.peltelin.driver.order_serving.serving.model

import java.io.Serializable

/** Whether and how the driver is late for an order, as the passenger info view shows it. */
class OrderLateControl : Serializable
