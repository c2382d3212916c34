/*
 * Handles the write-calendar permission through one shared instance, obtained with get(). When the
 * base class reports a result, a grant is forwarded to the event registry and the caller's
 * callback. A denial is reported, then a dialog lets the user either accept the denial or request
 * the permission again. getDefault() describes what is requested: the permission string, its
 * display name, request code and scene.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.EventRegistry
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.foundation.permission.PermissionStrings
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.foundation.permission.scene.SceneProvider

class CalendarPermission : AbsPermission(), PermissionServiceProvider.CalendarPermission {

    companion object {

        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls to get() still
         * create only one instance.
         */
        private val instance : CalendarPermission by lazy {
            CalendarPermission()
        }

        @JvmStatic
        fun get(): CalendarPermission {
            return instance
        }

        const val SCENE_DEFAULT = 0

    }


    override fun handlePermissionGranted(activity: FragmentActivity, callback : PermissionServiceProvider.RequestCallback?, permission : PermissionServiceProvider.Permission) {
        // The grant and denial events use the same code, 5, so both outcomes are reported under
        // one key.
        EventRegistry.instance.sendGranted(5, permission)
        callback?.onGranted(permission)
    }

    override fun handlePermissionDenied(activity: FragmentActivity, callback : PermissionServiceProvider.RequestCallback?, permission : PermissionServiceProvider.Permission) {
        EventRegistry.instance.sendDenied(5, permission)
        // The dialog's callback and permission come from SceneProvider, while both button actions
        // use this method's own callback and permission. "Go open" calls requestPermission again,
        // so every further denial shows this dialog again.
        showRequestDesc(
            activity,
            SceneProvider.getRequestCallback(),
            SceneProvider.getPermission(),
            PermissionStrings.getAsString(R.string.not_open),
            { callback?.onDenied(permission) },
            PermissionStrings.getAsString(R.string.go_open),
            { requestPermission(activity, permission, callback) }
        )
    }


    override fun performShowPermissionRequestDesc(activity: FragmentActivity, permission : PermissionServiceProvider.Permission) {
        showPermissionDesc(
            activity,
            SceneProvider.getRequestCallback(),
            SceneProvider.getPermission()
        )
    }

    override fun getDefault(): PermissionServiceProvider.Permission {
        // Each call builds a new descriptor object rather than caching one.
        return object : PermissionServiceProvider.Permission {
            override fun getString(): Array<String> {
                // The array holds one string, so only write access to the calendar is requested.
                return arrayOf(Manifest.permission.WRITE_CALENDAR)
            }

            override fun getDesc(): String {
                return PermissionStrings.getAsString(R.string.hh_calendar_permission_name)
            }

            override fun getRequestCode(): Int {
                return 0
            }

            override fun getScene(): Int {
                return 7
            }

            override fun checkOnPageStarted(): Boolean {
                return false
            }

            override fun isCompulsive(): Boolean {
                return true
            }

            /**
             * Points back to this class as the checker for the descriptor it returns.
             */
            override fun getCheckerClz(): Class<CalendarPermission> {
                return CalendarPermission::class.java
            }

        }
    }


}
