package com.peltelin.driver

import android.content.Intent
import android.net.Uri
import com.didi.sdk.business.api.DriverInfoService
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Deep links: the launcher hands its intent's URI to SchemeManager, which opens the page. */
@RunWith(RobolectricTestRunner::class)
class SchemeManagerTest {

    private fun launch(uri: String): Intent? {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setData(Uri.parse(uri))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun orderLinkOpensTripEnd() {
        val started = launch("hhdriver://order?scene=2&oid=o1&travel_id=t9")!!
        assertEquals(TripEndActivity::class.java.name, started.component!!.className)
        assertEquals("o1", started.getStringExtra(TripEndActivity.EXTRA_OID))
        assertEquals(2, started.getIntExtra(TripEndActivity.EXTRA_SCENE, -1))
    }

    /** Without a number scene an order link opens nothing. */
    @Test
    fun orderLinkWithoutSceneIsIgnored() {
        DriverInfoService.getInstance().login(DriverInfoService.DriverInfo("1", "", "t", "d", null, null, "", false))
        assertNull(launch("hhdriver://order?scene=x&oid=o1"))
        DriverInfoService.getInstance().logout()
    }

    /** The web link's url parameter is decoded and opened as a web page. */
    @Test
    fun webLinkOpensDecodedUrl() {
        val started = launch("hhdriver://web?url=" + Uri.encode("https://h5.example/a?b=1"))!!
        assertEquals("https://h5.example/a?b=1", started.dataString)
    }

    /** An unknown path goes to the app's own page for the link, new scheme in place of the old. */
    @Test
    fun unknownPathIsViewedInTheApp() {
        val started = launch("hhdriver://some/page?x=1")!!
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(RuntimeEnvironment.getApplication().packageName, started.`package`)
    }

    @Test
    fun canProcessKnownPathsOnly() {
        val manager = SchemeManager.getInstance()
        assertTrue(manager.canProcessUri(Uri.parse("hhdriver://web?url=x")))
        assertTrue(manager.canProcessUri(Uri.parse("hhdriver://order")))
        assertFalse(manager.canProcessUri(Uri.parse("hhdriver://no/such/page")))
        assertFalse(manager.canProcessUri(Uri.parse("hhdriver:")))
    }
}
