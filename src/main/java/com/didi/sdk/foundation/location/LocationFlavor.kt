/*
 * Resolves a city id by reverse-geocoding the cached location on a server, then reports the result
 * through a city-id callback and a retry callback. The request URL, sign and county flag come from
 * the cached location's address detail. Coordinates are sent only for an admitted driver account.
 * On success, the geo details are saved to GeoReverseInfoStore unless a retry is signalled; with a
 * retry, they are saved only when no city id was known before.
 */
package com.didi.sdk.foundation.location

import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.CityLocationProvider
import com.didi.sdk.business.api.DeviceFingerprint
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.LocationCache
import com.didi.sdk.business.api.LocationServiceProvider
import com.didi.sdk.foundation.location.model.NGeoReverseResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.tools.utils.StringUtils

internal class LocationFlavor {
    interface RetryCallback {
        fun onRetryRequestGeo(isRetry: Boolean)
    }

    companion object {
        @JvmStatic
        fun updateCityId(callback: LocationServiceProvider.GetCityIdCallback, retryCallback: RetryCallback, retryCount: Int) {
            // Without cached city info the method returns before sending anything, so neither
            // callback is ever invoked.
            val location: LocationCache? = CityLocationProvider.getInstance().cityInfo
            if (location == null) {
                return
            }

            val address = location.address
            val detail = address?.detail
            // A missing detail gives an empty URL and sign, and the request is still built and
            // sent with them.
            val url = detail?.url ?: ""
            val sign = detail?.sign ?: ""
            val needCounty = detail?.needCounty ?: false
            // The fingerprint and current city id go on every request, whether or not coordinates
            // are added.
            val requestBuilder = NetRequest.Builder().method(NetRequestType.POST).url(url).sign(sign)
                    .param("ddfp", DeviceFingerprint.getInstance().fingerprint)
                    .param("city_id", CityLocationProvider.getInstance().cityId)
            if (DriverInfoService.getInstance().accountStatus.admitted) {
                val latLng = CityLocationProvider.getInstance().latLng
                if (latLng != null) {
                    ApiLogger.getInstance().systemInfo("反解城市id，账户已准入 -> 添加经纬度")
                    // The county flag is only sent together with coordinates, so an unadmitted
                    // account or null latLng never requests county data.
                    if (needCounty) {
                        requestBuilder.param("is_need_county", 1)
                    }
                    requestBuilder.param("lat", latLng.latitude)
                    requestBuilder.param("lng", latLng.longitude)
                } else {
                    ApiLogger.getInstance().systemInfo("反解城市id，账户已准入 -> 添加经纬度失败")
                }
            } else {
                ApiLogger.getInstance().systemInfo("反解城市id，账户未准入 -> 不添加经纬度")
            }
            NetClient.getInstance().send(requestBuilder.build(), object : NetRequestCallbackAdapter<NGeoReverseResponse?>() {
                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    callback.onError()
                }

                override fun onReceiveResponse(id: String?, response: NGeoReverseResponse?) {
                    // None of the error paths call retryCallback; only a successful response
                    // reaches it.
                    if (response == null || response.errno != 0) {
                        callback.onError()
                        return
                    }

                    val locationInfo = response.data
                    // The data block's city id wins; the top-level cityId is used only when that
                    // one is empty, and null becomes an empty string.
                    val cityId: String = (if (StringUtils.isEmpty(locationInfo?.cityId)) response.cityId else locationInfo?.cityId) ?: ""

                    // An id of "0" counts as no city, the same as an empty one.
                    if (StringUtils.isEmpty(cityId) || cityId == "0") {
                        callback.onError()
                        return
                    }

                    var isRetry = false
                    //定位到的城市id与默认城市id不一致且仍可重试时，通知重新发起反解请求
                    if (DriverInfoService.getInstance().retryLimit > 0 &&
                            cityId != DriverInfoService.getInstance().defaultCityId && retryCount > 0) {
                        if (StringUtils.isEmpty(CityLocationProvider.getInstance().cityId)) {
                            //上次没有定位到
                            saveGeoReverseInfo(response, cityId)
                        }
                        isRetry = true
                    }

                    if (!isRetry) {
                        saveGeoReverseInfo(response, cityId)
                    }
                    retryCallback.onRetryRequestGeo(isRetry)

                    // onSuccess runs after retryCallback, even when a retry was requested.
                    callback.onSuccess(cityId)
                }
            })
        }

        private fun saveGeoReverseInfo(response: NGeoReverseResponse, cityId: String) {
            //反解成功，拿到城市id
            val province: String? = response.province

            val locationInfo = response.data
            // The city name prefers the data block's value and falls back to the top-level one
            // when it is empty; the city number comes only from the data block.
            val cityNameTemp: String? = if (StringUtils.isEmpty(locationInfo?.cityName)) response.cityName else locationInfo?.cityName
            val countyName: String? = response.county
            val townName: String? = response.town
            val cityNumber: String? = locationInfo?.code
            GeoReverseInfoStore.getInstance().save(province, cityId, cityNameTemp, countyName, townName, cityNumber)
        }
    }
}
