/*
 * Computes the great-circle distance in meters between two points with the haversine formula on a
 * sphere of radius 6371 km, for either DoubleGeo or common LatLng input; both overloads share the
 * degree-to-radian helper.
 */
package com.didi.sdk.walknavigationline.util

import com.didi.common.map.model.LatLng
import com.didi.sdk.walknavigationline.model.DoubleGeo
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object DistanceUtil {
    //计算两点的距离
    fun distanceBetween(point1: DoubleGeo?, point2: DoubleGeo?): Double {
        // A missing point gives 0.0 rather than an error, so callers cannot tell it apart from two
        // identical points.
        if (point1 == null || point2 == null) return 0.0
        val EARTH_RADIUS = 6371 //地球半径表示
        val lat1 = point1.lat.toFloat()
        val lng1 = point1.lng.toFloat()
        val lat2 = point2.lat.toFloat()
        val lng2 = point2.lng.toFloat()
        val a = rad(lat2.toDouble() - lat1)
        val b = rad(lng2.toDouble() - lng1)
        val radLat1 = rad(lat1.toDouble())
        val radLat2 = rad(lat2.toDouble())
        val h = sin(a / 2) * sin(a / 2) + sin(b / 2) * sin(b / 2) * cos(radLat1) * cos(radLat2)
        // Example: points one degree of latitude apart give a ≈ 0.017453 and s ≈ 0.017453 rad;
        // times 6371 km that is about 111.19 km, or about 111195 m.
        var s = 2 * atan2(sqrt(h), sqrt(1 - h))
        s *= EARTH_RADIUS
        s = (s * 1000) //输出结果按照米为单位
        return s
    }

    //计算两点间距离
    fun distanceBetween(point1: LatLng?, point2: LatLng?): Double {
        if (point1 == null || point2 == null) return 0.0
        val EARTH_RADIUS = 6371 //地球半径表示
        val lat1 = point1.latitude
        val lng1 = point1.longitude
        val lat2 = point2.latitude
        val lng2 = point2.longitude
        val a = rad(lat2 - lat1)
        val b = rad(lng2 - lng1)
        val radLat1 = rad(lat1)
        val radLat2 = rad(lat2)
        val h = sin(a / 2) * sin(a / 2) + sin(b / 2) * sin(b / 2) * cos(radLat1) * cos(radLat2)
        var s = 2 * atan2(sqrt(h), sqrt(1 - h))
        s *= EARTH_RADIUS
        s = (s * 1000) //输出结果按照米为单位
        return s
    }

    /**
     * Converts degrees to radians; for example, 180 becomes π.
     */
    private fun rad(d: Double): Double {
        return d * Math.PI / 180.0
    }

}
