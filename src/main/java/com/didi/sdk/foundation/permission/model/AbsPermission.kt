/*
 * Holds the flow every concrete permission shares. requestPermission checks the grant, shows the
 * subclass's explanation, and adds a RequestFragment that asks the system. On the answer it
 * dismisses the tracked dialog and calls the subclass's granted or denied handler. Dialogs shown
 * through showPermissionDialog are tracked per page in a static weak map, so showing one closes
 * the previous one and dismissPermissionDialog can close it later. The remaining methods are
 * dialog and settings helpers for building prompts.
 */
package com.didi.sdk.foundation.permission.model

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.business.api.StateEvents
import com.didi.sdk.foundation.permission.PermissionManager
import com.didi.sdk.foundation.permission.scene.SceneProvider
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * A kind of permission: checks it, asks the system for it (through a headless fragment on the
 * page), and hands the answer to the subclass, which tells the caller and shows its dialogs.
 */
abstract class AbsPermission {

    /**
     * Called both when the permission was already granted and when the system grants it; the
     * callback may be null.
     */
    protected abstract fun handlePermissionGranted(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission)

    /**
     * Called only after the denied flag has been stored with PermissionManager.
     */
    protected abstract fun handlePermissionDenied(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission)

    /** Explains to the user why the permission is asked for. */
    protected abstract fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: PermissionServiceProvider.Permission)

    /** 1 when already granted; 0 when the system was asked (the answer comes later). */
    fun requestPermission(activity: FragmentActivity, permission: PermissionServiceProvider.Permission, callback: PermissionServiceProvider.RequestCallback?): Int {
        // Runs before the grant check, so it sees every request, granted or not.
        SceneProvider.onRequest(callback, permission)
        if (isGranted(activity, permission)) {
            handlePermissionGranted(activity, callback, permission)
            return 1
        }
        performShowPermissionRequestDesc(activity, permission)
        // Each call adds a new fragment; nothing checks for one already present under the same
        // tag.
        RequestFragment.ask(activity, permission.string) { granted ->
            dismissPermissionDialog(activity)
            // True only when every permission of the group was granted; a denial stores the flag
            // before the subclass handler runs.
            if (granted) {
                handlePermissionGranted(activity, callback, permission)
            } else {
                PermissionManager.storePermissionDeniedFlag(permission)
                handlePermissionDenied(activity, callback, permission)
            }
        }
        // The answer arrives later on the main thread, after the system dialog closes.
        return 0
    }

    fun checkPermissionSync(activity: FragmentActivity, permission: PermissionServiceProvider.Permission, needPreHandle: Boolean): Boolean {
        val granted = isGranted(activity, permission)
        // needPreHandle only adds the explanation; the returned value is the grant state either
        // way.
        if (!granted && needPreHandle) performShowPermissionRequestDesc(activity, permission)
        return granted
    }

    fun checkPermissionAsync(activity: FragmentActivity, permission: PermissionServiceProvider.Permission, needPreHandle: Boolean, callback: PermissionServiceProvider.CheckCallback?) {
        // The callback receives only the permission, synchronously and whether or not it is
        // granted.
        checkPermissionSync(activity, permission, needPreHandle)
        callback?.onCheckResult(permission)
    }

    /**
     * Every listed string must be granted; an empty list counts as granted.
     */
    protected fun isGranted(activity: FragmentActivity, permission: StateEvents.Permission) =
        permission.string.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }

    /** A dialog of title and text; a button is shown for each text given, and closes the dialog before its action. */
    @JvmOverloads
    fun showPermissionDialog(activity: FragmentActivity, title: String, desc: String, negativeText: String? = null,
                             onNegativeClick: (() -> Unit)? = null, positiveText: String? = null, onPositiveClick: (() -> Unit)? = null) {
        // At most one dialog per page is tracked, so a new one first closes the previous one.
        dismissPermissionDialog(activity)
        val builder = AlertDialog.Builder(activity).setTitle(title).setMessage(desc)
        negativeText?.let { builder.setNegativeButton(it) { _, _ -> onNegativeClick?.invoke() } }
        positiveText?.let { builder.setPositiveButton(it) { _, _ -> onPositiveClick?.invoke() } }
        // Both sides are weak: the entry disappears with the page and never keeps a dialog alive.
        dialogs[activity] = WeakReference(builder.show())
    }

    fun dismissPermissionDialog(activity: FragmentActivity) {
        // Removes the page's entry and dismisses its dialog if it is still reachable; nothing
        // happens when none is tracked.
        dialogs.remove(activity)?.get()?.dismiss()
    }

    /** The why-we-ask dialog of the scene's permission. */
    fun showPermissionDesc(activity: FragmentActivity, callback: StateEvents.RequestCallback?, permission: StateEvents.Permission?) =
        showPermissionDialog(activity, SceneProvider.getRequestDescTitle(), SceneProvider.getRequestDescContent())

    fun showPermissionRequestDesc(activity: FragmentActivity, permission: StateEvents.Permission?, other: StateEvents.Permission?) =
        showPermissionDialog(activity, SceneProvider.getRequestDescTitle(), SceneProvider.getRequestDescContent())

    /**
     * An explanation dialog with the given text and no buttons.
     */
    fun showRequestDesc(activity: FragmentActivity, title: String, content: String) = showPermissionDialog(activity, title, content)

    /** The denied dialog of the scene's permission, with a button to give up and one to act. */
    fun showRequestDesc(activity: FragmentActivity, callback: StateEvents.RequestCallback?, permission: StateEvents.Permission?,
                        negativeText: String, negativeListener: (() -> Unit)? = null, positiveText: String, positiveListener: () -> Unit) =
        requestWithDesc(activity, SceneProvider.getDeniedDialogTitle(), SceneProvider.getDeniedDialogContent(),
            negativeText, negativeListener ?: {}, positiveText, positiveListener)

    /**
     * The two-button variant: both texts are required, so both buttons always appear.
     */
    fun requestWithDesc(activity: FragmentActivity, title: String, content: String, negativeText: String, negativeListener: () -> Unit,
                        positiveText: String, positiveListener: () -> Unit) =
        showPermissionDialog(activity, title, content, negativeText, negativeListener, positiveText, positiveListener)

    /**
     * Goes straight to the granted handler without checking the grant again.
     */
    fun retryHandlePermissionGranted(activity: FragmentActivity, permission: PermissionServiceProvider.Permission, callback: PermissionServiceProvider.RequestCallback?) =
        handlePermissionGranted(activity, callback, permission)

    /** Opens the app's settings page, where the user can turn the permission on. */
    fun openPermissionSetting(activity: FragmentActivity, permission: StateEvents.Permission, callback: StateEvents.RequestCallback?) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        // If the settings screen cannot be started, for example when no activity handles the
        // intent, PermissionManager.gotoAppSettingPage is tried with the permission's description.
        runCatching { activity.startActivity(intent) }.onFailure {
            PermissionManager.gotoAppSettingPage(activity, permission.desc)
        }
    }

    /** Asks the system for permissions and hands back whether all were granted. */
    class RequestFragment : Fragment() {
        /**
         * Set by ask before the fragment is added; neither field is saved in the fragment's state.
         */
        private var permissions: Array<String> = emptyArray()
        private var onResult: ((Boolean) -> Unit)? = null

        /**
         * With no result handler, as after recreation from saved state, the fragment removes
         * itself instead of asking.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            @Suppress("DEPRECATION")
            if (onResult == null) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            else requestPermissions(permissions, REQUEST_CODE)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            // An empty result, as when the request is interrupted, counts as denied.
            val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            onResult?.invoke(granted)
            // Cleared so that a repeated result does not report twice.
            onResult = null
        }

        companion object {
            const val TAG = "kf_permission_request"
            private const val REQUEST_CODE = 0x5e

            fun ask(activity: FragmentActivity, permissions: Array<String>, onResult: (Boolean) -> Unit) {
                val fragment = RequestFragment().also { it.permissions = permissions; it.onResult = onResult }
                activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
            }
        }
    }

    companion object {
        /**
         * Shared by all permission kinds, so a page has one tracked dialog whichever kind showed
         * it.
         */
        private val dialogs = WeakHashMap<FragmentActivity, WeakReference<Dialog>>()
    }
}
