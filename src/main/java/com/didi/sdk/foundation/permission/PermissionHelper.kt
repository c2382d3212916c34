/*
 * Adapts StateEvents events to PermissionManager. Each method casts the event's data to a
 * permission, calls PermissionManager and reports the answer back with the same event object.
 */
package com.didi.sdk.foundation.permission

import android.content.Context
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.business.api.StateEvents

/**
 * The state-event form of [PermissionManager]: an event carries the permission as its data, and
 * the answer goes back as a granted or denied event of the same type.
 */
object PermissionHelper {

    /**
     * The cast throws when the event's data is not a permission, and also when it is null, so
     * every public method here requires that data.
     */
    private fun permissionOf(event: StateEvents.Event) = event.data as PermissionServiceProvider.Permission

    @JvmStatic
    fun requestPermission(event: StateEvents.Event, listener: StateEvents.Listener?): Int =
        PermissionManager.requestPermission(permissionOf(event), object : PermissionServiceProvider.RequestCallback {
            override fun onGranted(permission: PermissionServiceProvider.Permission) {
                listener?.onPermissionGranted(event)
            }

            override fun onDenied(permission: PermissionServiceProvider.Permission) {
                listener?.onPermissionDenied(event)
            }
        })

    @JvmStatic
    fun checkPermissionAsync(event: StateEvents.Event, requestIfNeeded: Boolean, callback: StateEvents.Callback?) {
        // The check runs synchronously, and the callback is invoked before this method returns. A
        // null callback drops the result.
        val granted = PermissionManager.checkPermissionSync(permissionOf(event), requestIfNeeded)
        callback?.onResult(event, granted)
    }

    @JvmStatic
    fun checkPermissionSync(event: StateEvents.Event, requestIfNeeded: Boolean) =
        PermissionManager.checkPermissionSync(permissionOf(event), requestIfNeeded)

    @JvmStatic
    fun gotoAppSettingPage(context: Context, guideText: String) = PermissionManager.gotoAppSettingPage(context, guideText)
}
