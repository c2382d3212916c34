package com.didi.sdk.business.core.sfc.home.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A city, county or business area the order lists filter by. */
data class Address(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("children") val children: List<Address>? = null
) : Serializable
