/*
 * Adapts the platform geolocation permission callback to the library's callback interface,
 * forwarding each call unchanged.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.GeolocationPermissions
import com.didi.onehybrid.api.wrapper.IGeolocationPermissionsCallback

class GeolocationPermissionsCallbackImpl(val origin: GeolocationPermissions.Callback?) : IGeolocationPermissionsCallback {

    /**
     * Does nothing when no platform callback was supplied.
     */
    override fun invoke(geolocationOrigin: String?, allow: Boolean, retain: Boolean) {
        origin?.invoke(geolocationOrigin, allow, retain)
    }

    override fun getOriginEntity(): Any? {
        return origin
    }
}
