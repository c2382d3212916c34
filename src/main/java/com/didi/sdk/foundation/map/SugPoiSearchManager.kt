/*
 * Launches a POI suggestion search screen from a fragment or an activity, maps the picked POI back
 * into the map service's Poi type, and can make a chosen point pass a distance test first. When a
 * distance filter is supplied, a DistanceChecker is built and tied to a new application lifecycle
 * callback before the screen starts. The checker answers at once when the chosen point equals the
 * reference point. Otherwise it asks a navigation route provider for the route distance and lets
 * DistanceCheckCallback handle the answer. The singleton itself only offers a POI copying helper.
 */
package com.didi.sdk.foundation.map

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.common.map.model.LatLng
import com.didi.map.sdk.sharetrack.hundredfiftyeightagbrxjr.NaviRouteProvider
import com.didi.map.sdk.sharetrack.hundredfiftyeightagbrxjr.NaviRouteProviderFactory
import com.didi.map.sug.business.data.POI
import com.didi.map.sug.business.data.SugDriverInfo
import com.didi.map.sug.business.model.ICheckDistanceModel
import com.didi.map.sug.business.model.OnCheckDistanceListener
import com.didi.map.sug.business.view.SugSearchActivity
import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.ApiManager
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.DialogServiceManager
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.LocationServiceProvider
import com.didi.sdk.business.api.MapServiceProvider

class SugPoiSearchManager private constructor() {
    /**
     * The holder object creates the one instance, and the companion reads it during its own
     * initialization, so instance is never null.
     */
    private object Inner {
        val sInstance: SugPoiSearchManager = SugPoiSearchManager()
    }

    companion object {
        val instance: SugPoiSearchManager = Inner.sInstance

        /**
         * @param intent Intent
         * @return Poi?
         */
        @JvmStatic
        fun parseActivityResult(intent: Intent?): MapServiceProvider.Poi? {
            // Returns null when the intent is null or has no "params_poi" extra. Otherwise a null
            // name becomes an empty string and the city id is passed in string form, so 1 becomes
            // "1".
            var poi: MapServiceProvider.Poi? = null
            val dataPoi: POI? = intent?.getParcelableExtra<POI>("params_poi")
            if (dataPoi != null) {
                poi = MapServiceProvider.Poi(
                    dataPoi.latitude,
                    dataPoi.longitude,
                    dataPoi.poiName ?: "",
                    dataPoi.poiCityId.toString()
                )
            }
            return poi
        }

        /**
         * 必传fragment
         * @param title String
         * @param anotherPoi LatLng?
         * @param distanceFilter DistanceFilter?
         */
        @JvmStatic
        @JvmOverloads
        fun searchPoi(
            fragment: Fragment,
            title: String = "",
            requestCode: Int,
            anotherPoi: LocationServiceProvider.LatLng? = null,
            oid: String? = null,
            isModifyDest: Boolean = false,
            distanceFilter: MapServiceProvider.DistanceFilter? = null,
        ) {
            // The checker is always constructed, but takeIf discards it when distanceFilter is
            // null, so no lifecycle callback is registered and the screen receives a null checker.
            val distanceMessage: DistanceChecker? = injectSugSearchDistanceChecker(
                DistanceChecker(requestCode, distanceFilter, anotherPoi).takeIf {
                    distanceFilter != null
                })
            val driverInfo: SugDriverInfo? =
                ApiManager.getInstance().sugDriverConfig?.driverInfoProvider?.invoke()
            // Missing driver config only logs. The screen still starts with null driver info, and
            // oid is then lost.
            driverInfo ?: kotlin.run {
                ApiLogger.getInstance().log("searchPoi sugDriverInfo not config")
            }
            // Writes onto the object returned by the provider on every call, so a null oid
            // overwrites any earlier order id.
            driverInfo?.orderID = oid
            // The origin name is read at launch time and handed to the screen with the checker,
            // driver info and request code.
            SugSearchActivity.start(
                fragment,
                distanceMessage,
                DriverInfoService.getInstance().getOriginName(),
                driverInfo,
                title,
                requestCode,
                isModifyDest
            )
        }

        /**
         * @param title String
         * @param anotherPoi LatLng?
         * @param distanceFilter DistanceFilter?
         */
        @JvmStatic
        @JvmOverloads
        fun searchPoi(
            activity: FragmentActivity,
            title: String = "",
            requestCode: Int,
            anotherPoi: LocationServiceProvider.LatLng? = null,
            oid: String? = null,
            isModifyDest: Boolean = false,
            distanceFilter: MapServiceProvider.DistanceFilter? = null,
        ) {
            // Same steps as the fragment overload, but the search is launched from the activity.
            val distanceMessage: DistanceChecker? = injectSugSearchDistanceChecker(
                DistanceChecker(requestCode, distanceFilter, anotherPoi).takeIf {
                    distanceFilter != null
                })
            val driverInfo: SugDriverInfo? =
                ApiManager.getInstance().sugDriverConfig?.driverInfoProvider?.invoke()
            driverInfo ?: kotlin.run {
                ApiLogger.getInstance().log("searchPoi sugDriverInfo not config")
            }
            driverInfo?.orderID = oid
            SugSearchActivity.start(
                activity,
                distanceMessage,
                DriverInfoService.getInstance().getOriginName(),
                driverInfo,
                title,
                requestCode,
                isModifyDest
            )
        }

        /**
         * Null input returns at once without registering anything. Each non-null checker adds a
         * fresh SugSearchLifecycleCallbacks to the application.
         */
        private fun injectSugSearchDistanceChecker(distanceChecker: DistanceChecker?): DistanceChecker? {
            distanceChecker ?: return distanceChecker
            val application: Application = AppContextProvider.getInstance().getApp()
            val sugSearchLifecycleCallbacks =
                SugSearchLifecycleCallbacks(application, distanceChecker)
            application.registerActivityLifecycleCallbacks(sugSearchLifecycleCallbacks)
            return distanceChecker
        }
    }

    /**
     * Carries the request code back to the distance filter so the consumer can tell which search
     * asked. The reference point is used both for the equality test and as the route's via point.
     */
    class DistanceChecker(
        val requestCode: Int,
        val consumer: MapServiceProvider.DistanceFilter?,
        val anotherPoi: LocationServiceProvider.LatLng?
    ) : ICheckDistanceModel {
        override fun checkDistance(context: Context, poi: POI, checkDistanceListener: OnCheckDistanceListener?) {
            // With no reference point, the listener always receives false and no route is
            // requested.
            anotherPoi?.let {
                // Same point as the reference: let the consumer decide without a route request
                if (anotherPoi.latitude.toString() == poi.latitude.toString() && anotherPoi.longitude.toString() == poi.longitude.toString()) {
                    checkDistanceListener?.onResult(
                        this.consumer?.checkDistance(
                            context,
                            0,
                            requestCode
                        ) ?: false
                    )
                } else {
                    // A non-Activity context gives the dialog manager a null activity. The route
                    // provider is built from the app context rather than the passed one, and
                    // DistanceCheckCallback receives the dialog, listener, this checker, context
                    // and poi to finish the check.
                    val activity = if (context is Activity) context else null
                    val loadingDialog: DialogServiceProvider.ILoadingDialog =
                        DialogServiceManager.getInstance().getDialog(activity)
                    NaviRouteProviderFactory.getInstance(AppContextProvider.getInstance().getContext())
                        .requestNaviRouteDistance(
                            buildNavOption(poi, anotherPoi),
                            DistanceCheckCallback(
                                loadingDialog,
                                checkDistanceListener,
                                this,
                                context,
                                poi
                            )
                        )
                }
            } ?: run {
                checkDistanceListener?.onResult(false)
            }
        }

        private fun buildNavOption(
            poi: POI,
            anotherPoi: LocationServiceProvider.LatLng?,
        ): NaviRouteProvider.RouteRequest {
            // The destination is the chosen POI. The driver id, timestamp, origin name and pass
            // count come from DriverInfoService, and the route type is the config value's string
            // form.
            val routeRequest = NaviRouteProvider.RouteRequest().apply {
                routeType = ApiConfig.getInstance().getRouteType().toString()
                driverId = DriverInfoService.getInstance().getDriverId()
                timestamp = DriverInfoService.getInstance().getTimestamp()
                originName = DriverInfoService.getInstance().getOriginName()
                destination = LatLng(
                    poi.latitude,
                    poi.longitude
                )
                // checkDistance only calls this inside its non-null branch, so the via point is
                // set whenever a route is requested.
                viaPoint = anotherPoi?.let {
                    LatLng(
                        anotherPoi.latitude,
                        anotherPoi.longitude
                    )
                }
                passCount = DriverInfoService.getInstance().getPassCount()
            }
            return routeRequest
        }
    }

    /**
     * poi 适配转换
     * @param sugPoi POI?
     * @return POI?
     */
    fun translateFromSugToDriver(sugPoi: POI?): POI? {
        // Null in, null out. Only coType, coordinates, address, name and city go into a fresh POI,
        // so fields such as the city id keep POI's defaults.
        sugPoi ?: return null
        return POI().apply {
            coType = sugPoi.coType
            latitude = sugPoi.latitude
            longitude = sugPoi.longitude
            poiAddress = sugPoi.poiAddress
            poiName = sugPoi.poiName
            poiCity = sugPoi.poiCity
        }


    }
}
