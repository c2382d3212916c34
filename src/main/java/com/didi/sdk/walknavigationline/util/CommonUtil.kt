/*
 * Converts outer-model map coordinates into the common LatLng model, for one point or a whole
 * list, copying latitude and longitude unchanged.
 */
package com.didi.sdk.walknavigationline.util

class CommonUtil {
    companion object {
        fun convertToCommonLatLng(latLng: com.didi.map.outer.model.LatLng): com.didi.common.map.model.LatLng {
            return com.didi.common.map.model.LatLng(latLng.latitude, latLng.longitude)
        }

        /**
         * Builds a new list in input order; an empty input yields an empty list.
         */
        fun convertToCommonLatLngs(latLngs: List<com.didi.map.outer.model.LatLng>): List<com.didi.common.map.model.LatLng> {
            val commonLatLngs = mutableListOf<com.didi.common.map.model.LatLng>()
            latLngs.forEach {
                commonLatLngs.add(convertToCommonLatLng(it))
            }
            return commonLatLngs
        }
    }
}
