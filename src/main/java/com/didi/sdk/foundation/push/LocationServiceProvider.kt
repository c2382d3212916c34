/*
 * A no-argument function object that yields LocationService.getInstance() on each call, possibly
 * null.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.LocationService

internal object LocationServiceProvider : () -> LocationService? {
    override fun invoke(): LocationService? = LocationService.getInstance()
}
