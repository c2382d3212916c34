/*
 * Holds a price title that Gson reads from the JSON key price_title.
 */
package com.peltelin.driver.order_serving.carpool.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PriceInfo(
        @SerializedName("price_title")
        val priceTitle: String?
) : Serializable
