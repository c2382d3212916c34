/*
 * Dispatches the result of a location switch-state check after location permission is granted:
 * GPS-only is treated as a denial, while network-only, switch-off and switch-on each go to
 * LocationPermission.handlePermission with 0, 1 or 2 as the last argument, using the stored
 * activity and callback.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.EventRegistry
import com.didi.sdk.business.api.PermissionServiceProvider

/**
 * 定位权限授予后，根据定位开关状态分发处理
 */
class HandlePermissionGrantedCallback : LocationPermission.SwitchStateCheckCallback {
    private val callback: PermissionServiceProvider.RequestCallback?
    private val locationPermission: LocationPermission
    private val activity: FragmentActivity

    override fun onGpsOnly(permission: PermissionServiceProvider.Permission) {
        EventRegistry.getInstance().post(2, permission)
        // The callback is optional, so event 2 is posted and notifyResult runs even when it is
        // null.
        if (callback != null) {
            callback.onDenied(permission)
        }
        locationPermission.notifyResult(permission)
    }

    override fun onNetworkOnly(permission: PermissionServiceProvider.Permission) {
        locationPermission.handlePermission(activity, callback, permission, 0)
    }

    override fun onSwitchOff(permission: PermissionServiceProvider.Permission) {
        locationPermission.handlePermission(activity, callback, permission, 1)
    }

    override fun onSwitchOn(permission: PermissionServiceProvider.Permission) {
        locationPermission.handlePermission(activity, callback, permission, 2)
    }

    /**
     * Only code in the same module can create this object, and the three values stay fixed for its
     * life.
     */
    internal constructor(callback: PermissionServiceProvider.RequestCallback?, locationPermission: LocationPermission, activity: FragmentActivity) {
        this.callback = callback
        this.locationPermission = locationPermission
        this.activity = activity
    }
}
