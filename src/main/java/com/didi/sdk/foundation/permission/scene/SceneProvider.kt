/*
 * Keeps the permission request last passed to onRequest and derives dialog texts from it. byKind
 * chooses among four suppliers by the first group of system permissions the stored request names.
 * Every text getter therefore follows the same priority: camera, then storage, then location, then
 * the request's own description.
 */
package com.didi.sdk.foundation.permission.scene

import android.Manifest
import com.didi.sdk.business.api.StateEvents
import com.didi.sdk.foundation.permission.KFPermissionConstants
import com.didi.sdk.foundation.permission.PermissionStrings
import com.didi.sdk.foundation.permission.R

/**
 * The permission request in progress (its callback and permission) and the texts of its dialogs,
 * chosen by the system permission it asks for.
 */
object SceneProvider {

    /**
     * onRequest is the only method that replaces either field, and nothing here clears them. The
     * getters keep returning the previous request until the next one arrives.
     */
    @Volatile
    private var callback: StateEvents.RequestCallback? = null

    @Volatile
    private var permission: StateEvents.Permission? = null

    fun onRequest(callback: StateEvents.RequestCallback?, permission: StateEvents.Permission) {
        this.callback = callback
        this.permission = permission
    }

    @JvmStatic
    fun getRequestCallback() = callback

    @JvmStatic
    fun getPermission() = permission

    /**
     * Returns false when no request is stored or its permission list is null. Returns true when
     * any listed string matches one of the names.
     */
    private fun asks(vararg names: String) = permission?.string?.any { it in names } == true

    /**
     * The order decides mixed requests: a request for both camera and location gets the camera
     * texts. Only the chosen supplier runs.
     */
    private fun <T> byKind(camera: () -> T, storage: () -> T, location: () -> T, other: () -> T): T = when {
        asks(Manifest.permission.CAMERA) -> camera()
        asks(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE) -> storage()
        asks(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION) -> location()
        else -> other()
    }

    @JvmStatic
    fun getRequestDescTitle(): String = byKind({ KFPermissionConstants.getCameraWindowTitle() }, { KFPermissionConstants.getStorageWindowTitle() },
        { KFPermissionConstants.getLocationWindowTitle() }) { permission?.desc.orEmpty() }

    @JvmStatic
    fun getRequestDescContent(): String = byKind({ KFPermissionConstants.getCameraWindowContent() }, { KFPermissionConstants.getStorageWindowContent() },
        { KFPermissionConstants.getLocationWindowContent() }) { "" }

    @JvmStatic
    fun getDeniedDialogTitle(): String = byKind({ KFPermissionConstants.getCameraDialogTitle() }, { KFPermissionConstants.getStorageDialogTitle() },
        { KFPermissionConstants.getBackgroundLocationDialogTitle() }) { permission?.desc.orEmpty() }

    @JvmStatic
    fun getDeniedDialogContent(): String = byKind({ KFPermissionConstants.getCameraDialogContent() }, { KFPermissionConstants.getStorageDialogContent() },
        { KFPermissionConstants.getBackgroundLocationDialogContent() }) {
        // format puts the request's description into the resource text, or an empty string when
        // there is none.
        PermissionStrings.getAsString(R.string.pls_go_settings_by_yourself).format(permission?.desc.orEmpty())
    }
}
