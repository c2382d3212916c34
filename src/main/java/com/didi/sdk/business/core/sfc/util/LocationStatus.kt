/*
 * Answers two questions from the application context: whether the device's location service is on,
 * and whether the app holds a location permission.
 */
package com.didi.sdk.business.core.sfc.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.didi.sdk.tools.utils.ktx.appContext

/** Whether the carpool home can look for orders nearby: location switched on and permitted. */
object LocationStatus {

    @JvmStatic
    fun isLocationEnabled(): Boolean {
        // If no LocationManager can be obtained, location counts as off.
        val manager = appContext().getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return LocationManagerCompat.isLocationEnabled(manager)
    }

    /**
     * Either fine or coarse permission is enough for true.
     */
    @JvmStatic
    fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(appContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(appContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
}
