package com.peltelin.driver

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.widget.TextView
import com.didi.sdk.business.api.CityLocationProvider
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.H5Navigator
import com.didi.sdk.business.core.home.orderboom.view.OrderBoomActivity
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.business.core.msg.msgbox.action.MsgClickRouter
import com.didi.sdk.foundation.hybrid.view.HybridContext
import com.didi.sdk.foundation.hybrid.view.WebActivity
import com.didi.sdk.foundation.qrscan.CaptureActivity
import com.didi.sdk.foundation.tts.engine.TextToSpeechSynthesizer
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity
import org.junit.After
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
import org.robolectric.shadows.ShadowToast

/** Deep links: the launcher hands its intent's URI to SchemeManager, which opens the page. */
@RunWith(RobolectricTestRunner::class)
class SchemeManagerTest {

    private val app = RuntimeEnvironment.getApplication()

    /** A signed-in driver: the launcher opens no sign-in, only the link's page. */
    @Before
    fun signIn() {
        DriverInfoService.getInstance().login(DriverInfoService.DriverInfo("1", "", "t", "d", null, null, "", false))
    }

    @After
    fun signOut() {
        DriverInfoService.getInstance().logout()
    }

    private fun launch(uri: String): Intent? {
        val intent = Intent(app, MainActivity::class.java).setData(Uri.parse(uri))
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
        assertNull(launch("hhdriver://order?scene=x&oid=o1"))
    }

    private fun <T : Activity> open(started: Intent, page: Class<T>): T {
        assertEquals(page.name, started.resolveActivity(app.packageManager).className)
        return Robolectric.buildActivity(page, started).setup().get()
    }

    private fun WebActivity.webView() =
        shadowOf((supportFragmentManager.fragments[0] as HybridContext).webView)

    /** The web link's decoded url loads in the app's web page; a page opened with a title (as a side-bar tool) shows it. */
    @Test
    fun webLinkOpensDecodedUrlInTheAppsWebPage() {
        val started = launch("hhdriver://web?url=" + Uri.encode("https://h5.example/a?b=1"))!!
        assertEquals("https://h5.example/a?b=1", open(started, WebActivity::class.java).webView().lastLoadedUrl)
        // a decoded url that still holds a bare "%" cannot be decoded again: the launcher opens nothing
        assertNull(launch("hhdriver://web?url=" + Uri.encode("https://h5.example/sale?off=50%")))

        H5Navigator.getInstance().open(app, "https://h5.example/tool", "Tools")
        val tool = open(shadowOf(app).nextStartedActivity, WebActivity::class.java)
        assertEquals("Tools", tool.findViewById<TextView>(R.id.tv_titlebar_title).text.toString())
    }

    /** A message card of portal type 18 sends its link as a view intent: the launcher takes it and opens the boom page. */
    @Test
    fun viewLinkOfAMessageReachesTheLauncherAndOpensTheBoomPage() {
        val msg = HomeMsg().apply { mPortalType = 18; mPortalUrl = "hhdriver://home/boompage" }
        MsgClickRouter.handleMsgClick(app, msg, 3)
        val launcher = open(shadowOf(app).nextStartedActivity, MainActivity::class.java)
        assertEquals(OrderBoomActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
    }

    /** A link handed on without a context opens its page from the page on top while the app is in front. */
    @Test
    fun linkWithoutAContextOpensFromThePageOnTop() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        while (shadowOf(app).nextStartedActivity != null) Unit
        SchemeManager.getInstance().handleUri(Uri.parse("hhdriver://home/boompage"))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(OrderBoomActivity::class.java.name, started.component!!.className)
        assertEquals(0, started.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /** A path no page takes is not sent back to the launcher (which would hand it here again): a toast says so. */
    @Test
    fun unknownPathEndsWithoutALoop() {
        assertNull(launch("hhdriver://some/page?x=1"))
        assertEquals(app.getString(R.string.hh_main_cannot_click_this_item), ShadowToast.getTextOfLatestToast())
    }

    /** The scan link asks for the scan action, which the scan page takes. */
    @Test
    fun qrScanLinkOpensTheScanPage() {
        open(launch("hhdriver://home/qrscan")!!, CaptureActivity::class.java)
    }

    /** Without the driver's position the dispatch navigation cannot plan: it says so aloud and in a toast. */
    @Test
    fun dispatchNavigationWithoutAPositionSpeaksAndShowsItsToast() {
        CityLocationProvider.getInstance().update(Location("none"))    // a fix at 0,0 reads as none
        assertNull(launch("hhdriver://dispatch/navpage?disp_center_lat=39.9&disp_center_lng=116.4"))
        val text = app.getString(R.string.nav_route_request_error_code_tts)
        assertEquals(text, TextToSpeechSynthesizer.spoken.last())
        assertEquals(text, ShadowToast.getTextOfLatestToast())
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
