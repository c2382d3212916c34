/*
 * Drives GlobalPermissionActivity under Robolectric. launch() starts it with a callback that
 * records each result, then builds the activity from the intent the application started. One test
 * grants the camera request and expects true and a finishing activity. The other denies the
 * request, idles the main looper so the settings dialog appears, presses its negative button, and
 * expects false and a finishing activity.
 */
package com.didi.safety

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import androidx.fragment.app.DialogFragment
import com.didi.safety.onesdk.permission.GlobalPermissionActivity
import com.didi.safety.onesdk.permission.PermissionCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GlobalPermissionActivityTest {

    private val results = mutableListOf<Boolean>()

    private fun launch(): GlobalPermissionActivity {
        GlobalPermissionActivity.launch(RuntimeEnvironment.getApplication(), object : PermissionCallback {
            override fun onResult(granted: Boolean) { results += granted }
        })
        // launch only starts an intent, so the activity is built from that intent to get whatever
        // launch put in it.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(GlobalPermissionActivity::class.java, intent).setup().get()
    }

    @Test
    fun theCameraIsAskedForAndAGrantIsReported() {
        val activity = launch()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        // The grant is answered with the same request code and permissions the activity asked
        // with.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(listOf(true), results)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aDenialShowsTheSettingsDialogWhoseButtonsReportNotGranted() {
        val activity = launch()
        activity.onRequestPermissionsResult(1, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        // Fragment transactions are committed through the main looper; idling runs them so the
        // dialog fragment exists before the lookup.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one dialog fragment was added.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        (dialog.dialog as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick()
        assertEquals(listOf(false), results)
        assertTrue(activity.isFinishing)
    }
}
