/*
 * Drives PermissionManager through Robolectric for the camera, storage and location permissions
 * and checks what each request returns, which dialogs appear and what the caller hears. A request
 * returns 0 when it has to ask the system, and the test then answers through the library's request
 * fragment. It returns 1 when the permission is already granted, and the callback then fires
 * without an idle. Each test records callback replies in `results` and compares the whole list, so
 * order and count both matter. The last test reaches the same code through the `StateEvents`
 * service loaded by ServiceLoader.
 */
package com.didi.sdk.foundation.permission

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.EventRegistry
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.business.api.StateEvents
import com.didi.sdk.foundation.permission.model.AbsPermission
import com.didi.sdk.foundation.permission.model.CameraPermission
import com.didi.sdk.foundation.permission.model.LocationPermission
import com.didi.sdk.foundation.permission.model.SdCardPermission
import com.didichuxing.foundation.spi.ServiceLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class PermissionTest {

    /**
     * Lazy, so the activity is built only on first use; setUp touches it so each test starts with
     * one resumed FragmentActivity.
     */
    private val activity by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }
    /**
     * Filled in call order with entries such as "granted:2", where the number is the permission's
     * requestCode.
     */
    private val results = mutableListOf<String>()
    private val callback = object : PermissionServiceProvider.RequestCallback {
        override fun onGranted(permission: PermissionServiceProvider.Permission) { results += "granted:${permission.requestCode}" }
        override fun onDenied(permission: PermissionServiceProvider.Permission) { results += "denied:${permission.requestCode}" }
    }

    /**
     * Runs before each test, so the context holder points at this test's application before any
     * request is made.
     */
    @Before
    fun setUp() {
        // the app context helper is set up once per test JVM: point it at this test's application
        AppContextProvider.getInstance().init(RuntimeEnvironment.getApplication())
        // Reading the lazy property builds the activity, so requests made later find a page on
        // top.
        activity // on top from here
    }

    /**
     * Dialogs, fragment transactions and callbacks posted to the main looper run only when this
     * drains it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Stands in for the user's reply to the system prompt: it delivers one CAMERA result to the
     * request fragment.
     */
    private fun answer(granted: Boolean) {
        idle()
        // The `!!` fails the test when no request fragment was added, which means no system prompt
        // was started.
        val fragment = activity.supportFragmentManager.findFragmentByTag(AbsPermission.RequestFragment.TAG)!!
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        @Suppress("DEPRECATION")
        fragment.onRequestPermissionsResult(0x5e, arrayOf(Manifest.permission.CAMERA), intArrayOf(result))
        // The second idle lets the work posted after the result run, such as the denied dialog.
        idle()
    }

    /**
     * `getLatestAlertDialog` returns null when no dialog was shown, so this cast throws; it is
     * called only where a dialog is expected.
     */
    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    /** A camera request asks the system; a denial is remembered, shows the denied dialog, and "not now" tells the caller. */
    @Test
    fun cameraRequestDeniedThenGranted() {
        // Collects what listeners registered under key 1 in EventRegistry hear, kept apart from
        // the callback's `results`.
        val events = mutableListOf<String>()
        EventRegistry.getInstance().register(1, object : StateEvents.Listener {
            override fun onPermissionGranted(event: StateEvents.Event) { events += "granted" }
            override fun onPermissionDenied(event: StateEvents.Event) { events += "denied" }
        })
        // This permission reports requestCode 2, which is why the expected entries read "denied:2"
        // and "granted:2".
        val scan = CameraPermission.get().onScanCode
        assertFalse(PermissionManager.checkPermissionSync(scan))
        // 0 means a system request was started; before it, the "Camera permission" dialog is up.
        assertEquals(0, PermissionManager.requestPermission(scan, callback))
        assertEquals("Camera permission", shadowOf(dialog()).title.toString())
        answer(false)
        // The denial is remembered after `answer(false)`, and the "is off" dialog replaces the
        // first one.
        assertTrue(PermissionManager.isPermissionHasDenied(scan))
        assertEquals("Camera permission is off", shadowOf(dialog()).title.toString())
        // The negative button is the "not now" choice; only after it and an idle does the caller
        // hear "denied:2".
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(listOf("denied:2"), results)

        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        // Once granted, the request returns 1 and appends "granted:2" straight away, with no idle
        // in between.
        assertEquals(1, PermissionManager.requestPermission(scan, callback))
        assertEquals(listOf("denied:2", "granted:2"), results)
        // The registered listener heard the same denial and grant as the callback, in the same
        // order.
        assertEquals(listOf("denied", "granted"), events)
    }

    /** Storage already granted: the caller hears granted and no "is off" dialog is shown. */
    @Test
    fun sdCardGrantedShowsNoDialog() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The storage permission here reports requestCode 5, so one grant is logged as
        // "granted:5".
        assertEquals(1, PermissionManager.requestPermission(SdCardPermission.get().onScanQrCode, callback))
        idle()
        assertEquals(listOf("granted:5"), results)
        // Null means no dialog of any kind was shown, not only the "is off" one.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    /** Storage denied: the caller hears denied and the "is off" dialog is shown. */
    @Test
    fun sdCardDeniedShowsDialog() {
        assertEquals(0, PermissionManager.requestPermission(SdCardPermission.get().onScanQrCode, callback))
        answer(false)
        assertEquals(listOf("denied:5"), results)
        assertEquals("Storage permission is off", shadowOf(dialog()).title.toString())
    }

    /** Location granted with the system switch off: the caller hears denied and the switch dialog is shown. */
    @Test
    fun locationGrantedButSwitchOff() {
        val lm = activity.application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The location switch is off while the permission itself is granted below.
        shadowOf(lm).setLocationEnabled(false)
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val home = LocationPermission.OnHomePageShowPermission()
        // It returns 1 because the permission is granted, yet the callback hears "denied:0"
        // because the switch is off.
        assertEquals(1, PermissionManager.requestPermission(home, callback))
        idle()
        assertEquals(listOf("denied:0"), results)
        assertEquals("Turn on the location service", shadowOf(dialog()).title.toString())
        shadowOf(lm).setLocationEnabled(true)
        // With the switch on, the same request object now ends in "granted:0" after the earlier
        // denial.
        PermissionManager.requestPermission(home, callback)
        idle()
        assertEquals(listOf("denied:0", "granted:0"), results)
    }

    /** The registered state-event service groups listeners by request code and requests through the same managers. */
    @Test
    fun stateEventsService() {
        // ServiceLoader resolves `StateEvents` to PermissionManagerImpl, which the next line
        // asserts.
        val service = ServiceLoader.load(StateEvents::class.java).get()
        assertTrue(service is PermissionManagerImpl)
        val heard = mutableListOf<String>()
        val listener = object : StateEvents.Listener {
            override fun onPermissionGranted(event: StateEvents.Event) { heard += "granted:${event.type}" }
        }
        // Listeners are kept per code: the notify for 8 misses the listener on 7, and after
        // removal a notify for 7 reaches nothing.
        service.addListener(7, listener)
        service.notifyGranted(7, StateEvents.Event(7, null))
        service.notifyGranted(8, StateEvents.Event(8, null))
        service.removeListener(7, listener)
        service.notifyGranted(7, StateEvents.Event(7, null))
        assertEquals(listOf("granted:7"), heard)

        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        // The event's type, 3, is what the listener reports, and the event carries the camera
        // permission to check.
        val event = StateEvents.Event(3, CameraPermission.get().onH5TakePic)
        assertTrue(service.checkPermissionSync(event, false))
        // The camera permission is already granted, so the listener hears "granted:3" during this
        // call.
        service.requestPermission(event, listener)
        assertEquals(listOf("granted:7", "granted:3"), heard)
    }
}
