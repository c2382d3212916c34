package com.didi.sdk.foundation.drn

import android.Manifest
import android.app.Activity
import com.didi.sdk.foundation.drn.container.DriverRNActivity
import com.didi.sdk.foundation.drn.core.module.kf.KFTurboPermissionModule
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DriverDRNManagerTest {

    @Test
    fun aDrnLinkOpensTheDriverPageAndOthersAreRefused() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        assertTrue(DriverDRNManager.routeToDRNPageWithURL(activity, "drn://router/page?drnBundle=trip&drnPage=Detail"))
        assertEquals(DriverRNActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        assertFalse(DriverDRNManager.routeToDRNPageWithURL(activity, "https://h5.example.com/page"))
        assertFalse(DriverDRNManager.routeToDRNPageWithURL(null, "drn://router/page?drnBundle=trip"))
        // A page scheme the remote page config does not name opens nothing.
        assertFalse(DriverDRNManager.routeToDRNPageWithPageScheme(activity, "trip_detail"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun thePermissionModuleReportsOnlyTheTypesItKnowsAsGranted() {
        val app = RuntimeEnvironment.getApplication()
        val module = KFTurboPermissionModule(ReactApplicationContext(app))
        fun status(type: String) = module.getAuthStatusSync(Arguments.createMap().apply { putString("type", type) })
            .getMap("data").getInt("status")

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        assertEquals(3, status("audio"))
        assertEquals(2, status("camera"))
        assertEquals(2, status("contacts"))
    }
}
