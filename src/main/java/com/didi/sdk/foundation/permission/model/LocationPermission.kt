package com.didi.sdk.foundation.permission.model

import android.Manifest
import android.os.Build
import com.didi.sdk.business.api.CityLocationProvider
import com.didi.sdk.business.api.StateEvents
import com.didi.sdk.tools.utils.Schedulers

class LocationPermission {
    /**
     * Creates a new LocationPermission on every call, with no shared instance.
     */
    object HundredfiftyeightbmpamqjbClosure : () -> LocationPermission {
        override fun invoke() = LocationPermission()
    }

    class OnStartOffPermission : StateEvents.Permission {
        override fun isCompulsive() = false
        override fun getScene() = 2
        override fun getString() =
            arrayOf(
                when {
                    // From Android 10 (Q) background location is a separate permission, so that is
                    // requested there; on older releases fine location also covers background use.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    else -> Manifest.permission.ACCESS_FINE_LOCATION
                }
            )

        /**
         * Request codes 0 to 4 are distinct across the five variants so a permission result can be
         * matched back to its variant; a new variant needs an unused code.
         */
        override fun getRequestCode() = 1
        override fun getCheckerClz() = LocationPermission::class.java
        override fun getDesc() = "定位"
        override fun checkOnPageStarted() = true
    }

    class OnHomePageShowPermission : StateEvents.Permission {
        override fun isCompulsive() = false
        override fun getScene() = 1
        override fun getString() = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        override fun getRequestCode() = 0
        override fun getCheckerClz() = LocationPermission::class.java
        override fun getDesc() = "定位"
        override fun checkOnPageStarted() = false
    }

    class OnOrderServingPermission : StateEvents.Permission {
        /**
         * This is the only compulsive location variant; the other four return false.
         */
        override fun isCompulsive() = true
        override fun getScene() = 2
        override fun getString() = arrayOf(
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> Manifest.permission.ACCESS_BACKGROUND_LOCATION
                else -> Manifest.permission.ACCESS_FINE_LOCATION
            }
        )

        override fun getRequestCode() = 3
        override fun getCheckerClz() = LocationPermission::class.java
        override fun getDesc() = "定位"
        override fun checkOnPageStarted() = true
    }

    class OnClickModeSettingsPermission : StateEvents.Permission {
        override fun isCompulsive() = false
        override fun getScene() = 1
        override fun getString() =
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

        override fun getRequestCode() = 2
        override fun getCheckerClz() = LocationPermission::class.java
        override fun getDesc() = "定位"
        override fun checkOnPageStarted() = false
    }

    class OnJsCallPermission : StateEvents.Permission {
        override fun isCompulsive() = false
        override fun getScene() = 1
        override fun getString() = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        override fun getRequestCode() = 4
        override fun getCheckerClz() = LocationPermission::class.java
        override fun getDesc() = "定位"
        override fun checkOnPageStarted() = false
    }

    class HundredfiftyeightbmpamqjbClosure2(
        private val callback: SwitchStateCheckCallback,
        private val permission: StateEvents.Permission
    ) : () -> Unit {
        /**
         * Lets this check be handed over as a plain () -> Unit task.
         */
        override fun invoke() {
            checkAndDispatch()
        }

        fun checkAndDispatch() {
            val citySwitch = CityLocationProvider.getInstance().getToggleState()
            // The toggle state is read once per check. 0 means on, 1 off and 2 skipped; any other
            // value, including a future one, goes to onSwitchOther so every check ends in exactly
            // one callback.
            when (citySwitch) {
                0 -> { //开关打开
                    // Each callback is posted to the main thread, so the check may run on any
                    // thread while the callback code still runs on the main thread.
                    Schedulers.runMainThread {
                        callback.onSwitchOn(permission)
                    }
                }
                1 -> {
                    Schedulers.runMainThread {
                        callback.onSwitchOff(permission)
                    }
                }
                2 -> {
                    Schedulers.runMainThread {
                        callback.onSwitchSkipped(permission)
                    }
                }
                else -> {
                    Schedulers.runMainThread {
                        callback.onSwitchOther(permission)
                    }
                }
            }
        }

    }
}
