package com.didi.sdk.business.core.sfc.selectcity.model

/** What the city list's rows show. */
sealed class CityModel {
    /** A section header: the first letter of the cities below it. */
    data class CityHeader(val name: String) : CityModel()
}
