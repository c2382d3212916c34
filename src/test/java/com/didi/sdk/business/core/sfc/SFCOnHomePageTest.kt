/*
 * Launches MainActivity with a logged-in driver and checks which page HHHomeFragment puts in its
 * child fragment manager, depending on the dIndex answer. The dispatcher answers dIndex with index
 * and dSignAgreement with sign; both can change mid-test. Each sign request is recorded in signs
 * as its path plus body. page() waits until the home's only child fragment has the wanted type and
 * a view. tearDown destroys the launcher, logs out, clears HomeManager's carpool info and idles
 * the looper before stopping the server, so singleton state does not reach the next test.
 */
package com.didi.sdk.business.core.sfc

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.core.home.HHHomeFragment
import com.didi.sdk.business.core.home.api.HomeManager
import com.didi.sdk.business.core.sfc.home.view.fragment.SFCHomeFragment
import com.didi.sdk.business.core.sfc.home.view.fragment.SFCUnSignedFragment
import com.didi.sdk.foundation.net.NetUrlUtil
import com.peltelin.driver.MainActivity
import com.peltelin.driver.testing.awaitMain
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.concurrent.CopyOnWriteArrayList

/** The carpool page of the launcher's home: from the index's carpool info, with its sign page. */
@RunWith(RobolectricTestRunner::class)
class SFCOnHomePageTest {

    private val server = MockWebServer()
    private var index = "{}"
    /**
     * Sign requests succeed unless a test changes this answer.
     */
    private var sign = """{"errno":0}"""
    private val signs = CopyOnWriteArrayList<String>()
    /**
     * Kept so the test can destroy one launcher before opening another, and tearDown destroys the
     * last one.
     */
    private var launcher: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        DriverInfoService.getInstance().login(DriverInfoService.DriverInfo("1", "", "t", "d", null, null, "", false))
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                // Path, "&" and body in one string let a single contains check cover both query
                // and form parameters.
                if (path.contains("dSignAgreement")) signs += path + "&" + request.body.readUtf8()
                return MockResponse().setBody(
                    when {
                        // endsWith("/dIndex") on the path without query matches only dIndex, so a
                        // path ending in "/dSfcIndex" falls through to the other cases.
                        path.substringBefore('?').endsWith("/dIndex") -> index
                        path.contains("dSignAgreement") -> sign
                        else -> "{}"
                    }
                )
            }
        })
        server.start()
        NetUrlUtil.setBaseUrl(server.url("/").toString())
    }

    @After
    fun tearDown() {
        // Safe calls, since a test may fail before home() ever set launcher.
        launcher?.pause()?.stop()?.destroy()
        DriverInfoService.getInstance().logout()
        HomeManager.getInstance().setSFCInfoData(null)
        // Runs the work posted by the logout and by clearing the carpool info before the server
        // goes down.
        shadowOf(Looper.getMainLooper()).idle()
        NetUrlUtil.setBaseUrl(null)
        server.shutdown()
    }

    private fun home(): HHHomeFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { launcher = it }.get()
        // The home fragment is looked up in the main activity's hh_main_home_container.
        return activity.supportFragmentManager.findFragmentById(com.peltelin.driver.R.id.hh_main_home_container) as HHHomeFragment
    }

    private inline fun <reified T : Fragment> page(home: HHHomeFragment): T =
        awaitMain { home.childFragmentManager.fragments.singleOrNull()?.takeIf { it is T && it.view != null } as T? }

    @Test
    fun theIndexCarpoolInfoShowsTheCarpoolHomeAndTheExpressTurnTakesItOff() {
        // An empty sfc_info object is enough for the carpool home to be shown.
        index = """{"errno":0,"data":{"sfc_info":{}}}"""
        val home = home()
        page<SFCHomeFragment>(home)
        // Switching to the express home must remove the carpool page, leaving no child fragments.
        HomeManager.getInstance().changeKCHomePage()
        awaitMain { home.childFragmentManager.fragments.isEmpty().takeIf { it } }

        // Destroys the first activity before building a second one against an index without
        // sfc_info.
        launcher?.pause()?.stop()?.destroy()
        index = """{"errno":0,"data":{}}"""
        val plain = home()
        // Waits for the carpool info to be null, then idles so any fragment change it causes has
        // run before checking.
        awaitMain { (HomeManager.getInstance().getSFCInfoLiveData().value == null).takeIf { it } }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(plain.childFragmentManager.fragments.isEmpty())
    }

    @Test
    fun anAgreementToSignShowsTheSignPageWhichSignsOnlyWhenAgreedThenTheCarpoolHome() {
        // sign_id and protocol_id are expected back in the sign request as scene and doc_id.
        index = """{"errno":0,"data":{"sfc_info":{"sign_agreement_info":{"title":"Carpool terms","button_text":"Join",
            "id":"a1","sign_id":"sfc_recruit","detail":{"name":"Terms","protocol_id":"p7"}}}}}"""
        val home = home()
        val signPage = page<SFCUnSignedFragment>(home)
        val view = signPage.requireView()
        val submit = view.findViewById<TextView>(R.id.btn_submit)
        assertEquals("Join", awaitMain { submit.text.toString().takeIf { it.isNotEmpty() } })

        // Submitting before ticking the agreement must send no sign request.
        submit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(signs.isEmpty())

        view.findViewById<android.view.View>(R.id.check_icon).performClick()
        // The first real sign attempt is answered with a failure.
        sign = """{"errno":1,"errmsg":"no"}"""
        submit.performClick()
        awaitMain { signs.firstOrNull() }
        // Gives the failed answer time to arrive and be handled, so the check below sees its
        // effect: the sign page stays.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.childFragmentManager.fragments.single() === signPage)

        sign = """{"errno":0}"""
        // This time the sign succeeds, so the carpool home must replace the sign page.
        submit.performClick()
        page<SFCHomeFragment>(home)
        assertTrue(signs.last(), signs.last().contains("scene=sfc_recruit") && signs.last().contains("doc_id=p7"))
        // Two requests in all: the unticked click sent none, and the failed and successful
        // attempts sent one each.
        assertEquals(2, signs.size)
    }
}
