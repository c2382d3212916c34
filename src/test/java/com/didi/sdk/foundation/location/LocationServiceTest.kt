package com.didi.sdk.foundation.location

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import org.robolectric.RuntimeEnvironment
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.BusinessEvents
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.LocateApi
import com.didi.sdk.business.api.LocationApi
import com.didichuxing.apollo.sdk.ApolloSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LocationServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is the shadowed LocationManager, through which the tests turn providers on and off.
     */
    private val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val api = LocateApi.getInstance()
    private val fixes = mutableListOf<LocationApi.LocationInfo>()
    private val events = mutableListOf<String>()
    /**
     * Errors go into the same list as observer start and stop as "error:<code>", so their relative
     * order is checked too.
     */
    private val listener = object : LocateApi.LocateListener {
        override fun onLocationChanged(location: LocationApi.LocationInfo) { fixes += location }
        override fun onLocateStatusChanged(status: Int, locateStatus: LocationApi.LocateStatus?) { events += "error:${locateStatus?.errorCode}" }
        override fun onEvent(event: String?, success: Int, info: String?) {}
    }
    private val observer = object : LocateApi.ObserverListener {
        override fun start() { events += "start" }
        override fun stop() { events += "stop" }
    }

    @Before
    fun setUp() {
        // the app context helper is set up once per test JVM: point it at this test's application
        AppContextProvider.getInstance().init(RuntimeEnvironment.getApplication())
        // background reporting off: the loop checks every 36 s, so it stays out of the test's way
        ApolloSdk.setToggle("hhdriver_background_location_report_switch", false, null, null)
        // Starting push also starts the background loop, whose first check runs right away.
        BusinessEvents.Lifecycle.startPush(null)
        Thread.sleep(300) // the loop's first check runs at once on its own thread
        // Stops whatever that first check started, so each test begins idle.
        api.stopLocate()
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // With network off, GPS is the only source of fixes.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        api.addObserverListener(observer)
        api.addLocateListener(listener)
    }

    @After
    fun tearDown() {
        api.removeLocateListener(listener)
        api.removeObserverListener(observer)
        // Driver state is a singleton, so this signs out to keep the next test from starting with
        // a driver.
        DriverInfoService.getInstance().logout()
        DriverInfoService.getInstance().auditInfo.isAudited = false
    }

    private fun signIn() {
        DriverInfoService.getInstance().login(DriverInfoService.DriverInfo("1", "138", "tk", "d1", "", "", "", false))
        DriverInfoService.getInstance().auditInfo.isAudited = true
    }

    /**
     * The service the app's start registered: refused with no signed-in driver, an error with no provider
     * on; then it locates over the system service, and a fresh fix stops it until the next loop.
     */
    @Test
    fun locateLoop() {
        api.startLocate()
        // With no signed-in driver, startLocate is refused.
        assertFalse(api.isLocating)
        signIn()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        api.startLocate()
        assertFalse(api.isLocating)
        // With GPS off, error 102 arrives through onLocateStatusChanged and the observer is never
        // started.
        assertEquals(listOf("error:102"), events)
        events.clear()

        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        api.startLocate()
        assertTrue(api.isLocating)
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            // Setting elapsedRealtimeNanos to now makes the fix count as fresh.
            latitude = 30.5; longitude = 114.3; time = 1000L; elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        // Fixes reach the listener through the main looper.
        ShadowLooper.idleMainLooper()
        assertEquals(30.5, fixes.single().latitude, 0.0)
        assertTrue(fixes.single().isGpsLocation)
        assertEquals(30.5, api.latitude, 0.0)
        // A fresh fix stops locating until the next loop.
        assertFalse(api.isLocating)
        // The observer sees exactly one start and one stop.
        assertEquals(listOf("start", "stop"), events)
        assertEquals(1, api.permissionState) // GPS only
    }
}
