package com.peltelin.driver.order_serving.serving.component.drunkwake.model

import com.didi.sdk.foundation.net.BaseNetResponse

/** The server's answer to the drunk-passenger reminder of an order. */
class DrunkWakeInfo : BaseNetResponse()
