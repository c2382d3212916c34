/*
 * A single shared handler for the phone-state permission, built on AbsPermission. getOnH5Take
 * builds the descriptor that asks for READ_PHONE_STATE under request code H5_TAKE. On a grant,
 * handlePermissionGranted logs the grant, closes any dialog and tells the caller. On a denial,
 * handlePermissionDenied logs it, tells the caller, then shows a dialog whose positive button
 * opens the system settings.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.EventRegistry
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.foundation.permission.PermissionStrings
import com.didi.sdk.foundation.permission.R

class PhoneInfoPermission : AbsPermission(), PermissionServiceProvider.PhoneInfoPermission {

    companion object {
        /**
         * Request code set on the descriptor from getOnH5Take and matched in
         * handlePermissionDenied.
         */
        const val H5_TAKE = 0

        /**
         * The instance is created once, on the first call to get(); by lazy is synchronized by
         * default, so concurrent first calls get the same object.
         */
        private val instance: PhoneInfoPermission by lazy { PhoneInfoPermission() }

        @JvmStatic
        fun get() = instance
    }

    /**
     * Logs with the same first argument, 3, as the denial path, closes the dialog opened by
     * showPermissionDialog, then notifies the caller; a null callback is skipped.
     */
    override fun handlePermissionGranted(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission) {
        EventRegistry.getInstance().logGranted(3, permission)
        dismissPermissionDialog(activity)
        callback?.onGranted(permission)
    }

    /**
     * The caller hears onDenied before the dialog is shown, so it learns of the denial even if the
     * user then goes to settings.
     */
    override fun handlePermissionDenied(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission) {
        EventRegistry.getInstance().logDenied(3, permission)
        callback?.onDenied(permission)
        val title: String
        val desc: String

        when (permission.requestCode) {
            H5_TAKE -> {
                title = PermissionStrings.getAsString(R.string.driver_sdk_permission_description_background_denied_state_phone_title)
                desc = PermissionStrings.getAsString(R.string.driver_sdk_permission_description_background_denied_state_phone_default)
            }
            else -> {
                title = PermissionStrings.getAsString(R.string.driver_sdk_permission_description_background_denied_state_phone_title)
                desc = PermissionStrings.getAsString(R.string.driver_sdk_permission_description_background_denied_state_phone_default)
            }
        }

        // The fourth argument is the negative button label, which has no action here; the positive
        // click passes the same callback on to openPermissionSetting.
        showPermissionDialog(activity, title, desc,
            PermissionStrings.getAsString(R.string.not_open),
            positiveText = PermissionStrings.getAsString(R.string.go_open),
            onPositiveClick = {
                openPermissionSetting(activity, permission, callback)
            })
    }

    override fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: PermissionServiceProvider.Permission) {
        permission.requestCode
        // The title and body are fixed text and do not depend on the permission or request code
        // passed in.
        showPermissionDialog(activity, "设备权限使用说明", "用于检测您的设备是否被盗，保障人车一致和账号安全")
    }

    override fun getOnH5Take(): PermissionServiceProvider.Permission {
        // Each call returns a new anonymous descriptor object.
        return object : PermissionServiceProvider.Permission {
            override fun getString(): Array<String> {
                return arrayOf(Manifest.permission.READ_PHONE_STATE)
            }

            override fun getRequestCode(): Int {
                return H5_TAKE
            }

            override fun getScene(): Int {
                return 6
            }

            override fun checkOnPageStarted(): Boolean {
                return false
            }

            /**
             * Points back at this class, so the descriptor names PhoneInfoPermission as its
             * checker.
             */
            override fun getCheckerClz(): Class<PhoneInfoPermission> {
                return PhoneInfoPermission::class.java
            }

            override fun isCompulsive(): Boolean = false

            override fun getDesc(): String {
                return "读取设备信息"
            }
        }
    }
}
