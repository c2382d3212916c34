/*
 * Runs the DRN start before each test and checks four things: the toggle being stored for the next
 * launch, routing by URL and by page scheme, the permission module's status codes, and the Omega
 * module. The tests read state held in shared singletons, namely the ApolloSdk toggle, the
 * storage, OmegaSDK's event list and Robolectric's started activities. The teardown switches the
 * toggle off again, so each test begins with it off.
 */
package com.didi.sdk.foundation.drn

import android.Manifest
import android.app.Activity
import com.didi.sdk.foundation.drn.container.DriverRNActivity
import com.didi.drn.download.startDrn
import com.didi.sdk.business.api.CacheFactory
import com.didi.sdk.business.api.DRNManager
import com.didi.sdk.foundation.drn.core.module.kf.KFTurboOmegaModule
import com.didi.sdk.foundation.drn.core.module.kf.KFTurboPackage
import com.didi.sdk.foundation.drn.core.module.kf.KFTurboPermissionModule
import com.didichuxing.apollo.sdk.ApolloSdk
import com.didichuxing.omega.sdk.init.OmegaSDK
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import org.junit.Assert.*
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DriverDRNManagerTest {

    @Before
    fun setUp() = startDrn()

    @After
    fun tearDown() = ApolloSdk.setToggle(TOGGLE, false, "", null)

    /** The start goes through DriverDRNManager: the toggle seen now is kept for the next launch. */
    @Test
    fun theDrnToggleIsKeptForTheNextLaunch() {
        val stored = CacheFactory.getStorageProvider().getStorage("storage_drn_enable")
        assertNotNull(DRNManager.getInstance().config)
        // With the toggle off, the stored flag reads false.
        assertFalse(stored.getBoolean("key_storage_drn_enable", false))

        ApolloSdk.setToggle(TOGGLE, true, "", null)

        // Turning the toggle on writes true to storage at once, with no restart in between.
        assertTrue(stored.getBoolean("key_storage_drn_enable", false))
    }

    @Test
    fun aDrnLinkOpensTheDriverPageAndOthersAreRefused() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        assertTrue(DriverDRNManager.routeToDRNPageWithURL(activity, "drn://router/page?drnBundle=trip&drnPage=Detail"))
        assertEquals(DriverRNActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // A non-drn URL is refused, and so is a null activity even with a valid drn URL.
        assertFalse(DriverDRNManager.routeToDRNPageWithURL(activity, "https://h5.example.com/page"))
        assertFalse(DriverDRNManager.routeToDRNPageWithURL(null, "drn://router/page?drnBundle=trip"))
        // A page scheme the remote page config does not name opens nothing.
        assertFalse(DriverDRNManager.routeToDRNPageWithPageScheme(activity, "trip_detail"))
        // The started activity was consumed by the earlier check, so null here shows none of the
        // refused calls started anything.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun thePermissionModuleReportsOnlyTheTypesItKnowsAsGranted() {
        val app = RuntimeEnvironment.getApplication()
        val module = KFTurboPermissionModule(ReactApplicationContext(app))
        // Reads data.status from the map that the synchronous call returns.
        fun status(type: String) = module.getAuthStatusSync(Arguments.createMap().apply { putString("type", type) })
            .getMap("data").getInt("status")

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        // Granted audio gives 3, while both denied camera and the unknown type contacts give 2.
        assertEquals(3, status("audio"))
        assertEquals(2, status("camera"))
        assertEquals(2, status("contacts"))
    }

    @Test
    fun theOmegaModuleTracksNamedEventsAndGivesTheInstallId() {
        // The module is looked up through the package's module list, which must hold exactly one
        // Omega module.
        val module = KFTurboPackage().createNativeModules(ReactApplicationContext(RuntimeEnvironment.getApplication()))
            .filterIsInstance<KFTurboOmegaModule>().single()
        fun track(event: String?) = module.trackEventSync(Arguments.createMap().apply {
            putString("event", event)
            putMap("params", Arguments.createMap().apply { putString("from", "home") })
        }).getInt("code")

        // Code 0 means the event was tracked, and its params map arrives as the event's attrs.
        assertEquals(0, track("drn_page_sw"))
        assertEquals("home", OmegaSDK.getEvents().last { it.eventId == "drn_page_sw" }.attrs["from"])
        // An empty event name is refused with -1003.
        assertEquals(-1003, track(""))
        val id = module.getOmegaIdSync(null).getMap("data").getString("omgId")
        // The id is the same on every call and is not empty.
        assertEquals(id, module.getOmegaIdSync(null).getMap("data").getString("omgId"))
        assertTrue(id.isNotEmpty())
    }

    private companion object {
        /**
         * The Apollo toggle name used by both the test and the teardown.
         */
        const val TOGGLE = "hhdriver_drn_enable"
    }
}
