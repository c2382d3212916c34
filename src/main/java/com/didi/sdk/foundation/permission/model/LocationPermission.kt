/*
 * Decides what happens after a location permission request and describes the five request
 * situations it serves. Each nested Permission class fixes a request code, a scene number, whether
 * the request is compulsive, and which Android permission string to ask for. On a grant,
 * CheckSwitchStateLambda reads the city toggle state and posts the matching
 * SwitchStateCheckCallback method to the main thread. On a denial, EventRegistry listeners and the
 * caller's RequestCallback hear denied, and compulsive requests also get a dialog leading to
 * settings. handlePermission turns a known switch state into granted or denied, and on both
 * branches ends with notifyResult.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.CityLocationProvider
import com.didi.sdk.business.api.EventRegistry
import com.didi.sdk.business.api.LocateApi
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.business.api.StateEvents
import com.didi.sdk.foundation.permission.KFPermissionConstants
import com.didi.sdk.foundation.permission.PermissionStrings
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.tools.utils.Schedulers

/**
 * Implements StateEvents.LocationItem; the companion holds one shared instance, while
 * NewInstanceLambda makes separate ones.
 */
class LocationPermission : AbsPermission(), StateEvents.LocationItem {
    /**
     * Each call builds a new LocationPermission rather than returning the instance held by the
     * companion.
     */
    object NewInstanceLambda : () -> LocationPermission {
        override fun invoke() = LocationPermission()
    }

    /**
     * From API 29 (Q) on, this asks for background location; below that, fine location. It is not
     * compulsive, is checked when a page starts, and uses request code 1.
     */
    class OnStartOffPermission : PermissionServiceProvider.Permission {
        override fun isCompulsive() = false
        override fun getScene() = 2
        override fun getString() =
            arrayOf(
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    else -> Manifest.permission.ACCESS_FINE_LOCATION
                }
            )

        override fun getRequestCode() = 1
        override fun getCheckerClz() = LocationPermission::class.java
        override fun getDesc() = "定位"
        override fun checkOnPageStarted() = true
    }

    /**
     * Asks for fine location only, with scene 1 and request code 0, and is not checked on page
     * start.
     */
    class OnHomePageShowPermission : PermissionServiceProvider.Permission {
        override fun isCompulsive() = false
        override fun getScene() = 1
        override fun getString() = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        override fun getRequestCode() = 0
        override fun getCheckerClz() = LocationPermission::class.java
        override fun getDesc() = "定位"
        override fun checkOnPageStarted() = false
    }

    class OnOrderServingPermission : PermissionServiceProvider.Permission {
        /**
         * This is the only compulsive one of these five, so a denial in handlePermissionDenied
         * also shows the dialog leading to permission settings.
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

    /**
     * Same shape as OnHomePageShowPermission; only the request code, 2, differs.
     */
    class OnClickModeSettingsPermission : PermissionServiceProvider.Permission {
        override fun isCompulsive() = false
        override fun getScene() = 1
        override fun getString() =
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

        override fun getRequestCode() = 2
        override fun getCheckerClz() = LocationPermission::class.java
        override fun getDesc() = "定位"
        override fun checkOnPageStarted() = false
    }

    /**
     * Same shape as OnHomePageShowPermission; only the request code, 4, differs.
     */
    class OnJsCallPermission : PermissionServiceProvider.Permission {
        override fun isCompulsive() = false
        override fun getScene() = 1
        override fun getString() = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        override fun getRequestCode() = 4
        override fun getCheckerClz() = LocationPermission::class.java
        override fun getDesc() = "定位"
        override fun checkOnPageStarted() = false
    }

    /**
     * Reads the toggle state once on the calling thread and posts exactly one callback method to
     * the main thread; invoke lets it be run as a plain function.
     */
    class CheckSwitchStateLambda(
        private val callback: SwitchStateCheckCallback,
        private val permission: PermissionServiceProvider.Permission
    ) : () -> Unit {
        override fun invoke() {
            checkAndDispatch()
        }

        fun checkAndDispatch() {
            val citySwitch = CityLocationProvider.getInstance().getToggleState()
            // For example, state 2 posts onSwitchSkipped, which by default falls through to
            // onSwitchOn, and any value outside 0 to 2, such as -1, posts onSwitchOther.
            when (citySwitch) {
                0 -> { //开关打开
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

    /** Told the state of the system location switch once the permission is granted. */
    interface SwitchStateCheckCallback {
        fun onGpsOnly(permission: PermissionServiceProvider.Permission)
        fun onNetworkOnly(permission: PermissionServiceProvider.Permission)
        fun onSwitchOff(permission: PermissionServiceProvider.Permission)
        fun onSwitchOn(permission: PermissionServiceProvider.Permission)
        /**
         * Implementers that override only onSwitchOn treat the skipped and unrecognized toggle
         * states as switched on.
         */
        fun onSwitchSkipped(permission: PermissionServiceProvider.Permission) = onSwitchOn(permission)
        fun onSwitchOther(permission: PermissionServiceProvider.Permission) = onSwitchOn(permission)
    }

    companion object {
        /**
         * This is the event type passed to every EventRegistry send in this class.
         */
        private const val EVENT_LOCATION = 2

        /**
         * by lazy initializes under a lock by default, so concurrent first calls still get one
         * instance.
         */
        private val shared by lazy { LocationPermission() }

        /**
         * getInstance and getLazyInstance return the same instance; JvmStatic lets Java call them
         * on the class itself.
         */
        @JvmStatic
        fun getInstance() = shared

        /** The shared instance, made on first use. */
        @JvmStatic
        fun getLazyInstance() = shared
    }

    /** Granted: the location switch is checked before the caller hears. */
    override fun handlePermissionGranted(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission) {
        // The HandlePermissionGrantedCallback built here, holding the caller's callback, this
        // instance and the activity, receives the posted switch result on the main thread.
        CheckSwitchStateLambda(HandlePermissionGrantedCallback(callback, this, activity), permission).checkAndDispatch()
    }

    override fun handlePermissionDenied(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission) {
        // Listeners hear the denial before the caller's callback, which may be null and is then
        // skipped.
        EventRegistry.getInstance().sendDenied(EVENT_LOCATION, permission)
        callback?.onDenied(permission)
        if (permission.isCompulsive) {
            // Only compulsive requests get the background-location dialog; its trailing block
            // opens permission settings and passes along the same callback.
            showPermissionDialog(activity, KFPermissionConstants.getBackgroundLocationDialogTitle(), KFPermissionConstants.getBackgroundLocationDialogContent(),
                PermissionStrings.getAsString(R.string.not_open), null, PermissionStrings.getAsString(R.string.go_open)) {
                openPermissionSetting(activity, permission, callback)
            }
        }
    }

    /**
     * Shows the location explanation dialog with only a title and content, and no button texts or
     * action.
     */
    override fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: PermissionServiceProvider.Permission) =
        showPermissionDialog(activity, KFPermissionConstants.getLocationWindowTitle(), KFPermissionConstants.getLocationWindowContent())

    /** Tells the state-event listeners the permission's state now. */
    fun notifyResult(permission: PermissionServiceProvider.Permission) = EventRegistry.getInstance().send(EVENT_LOCATION, permission)

    /**
     * The permission is granted and the switch state known (0 network only, 1 off, 2 on): with the
     * switch on the caller hears granted; with it off, denied, and the settings dialog is shown;
     * network only counts as granted, with a hint to use high accuracy.
     */
    fun handlePermission(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission, switchState: Int) {
        // In state 1, listeners and the caller hear denied, and the dialog's trailing block opens
        // location settings; if LocateApi.getInstance() returns null, that block does nothing.
        if (switchState == 1) {
            EventRegistry.getInstance().sendDenied(EVENT_LOCATION, permission)
            callback?.onDenied(permission)
            showPermissionDialog(activity, KFPermissionConstants.getLocationToggleOffDialogTitle(), KFPermissionConstants.getLocationToggleOffDialogContent(),
                PermissionStrings.getAsString(R.string.not_open), null, PermissionStrings.getAsString(R.string.go_open)) {
                LocateApi.getInstance()?.gotoLocateSettings(activity, null)
            }
        } else {
            // State 0 still ends in granted, but only after showing the network-only hint; any
            // other value, such as 2, goes straight to granted with no dialog.
            if (switchState == 0) {
                showPermissionDialog(activity, KFPermissionConstants.getLocationToggleNetOnlyDialogTitle(), KFPermissionConstants.getLocationToggleNetOnlyDialogContent())
            }
            EventRegistry.getInstance().sendGranted(EVENT_LOCATION, permission)
            callback?.onGranted(permission)
        }
        // Runs on both branches, so listeners get this send in addition to the granted or denied
        // event above.
        notifyResult(permission)
    }
}
