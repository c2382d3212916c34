package com.didi.sdk.walknavigationline.model

/**
 * A point of a walking line, in degrees.
 */
data class DoubleGeo(val lat: Double, val lng: Double)
