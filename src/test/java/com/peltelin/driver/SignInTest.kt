/*
 * Drives the launcher's sign-in under Robolectric against a local MockWebServer that plays the
 * app's server. The dispatcher answers dCheckIdCardStatus with `check` and dLogin with `login`,
 * and records each of those requests in `sent`. A test may replace `check` or `login` before
 * calling launchAndSignIn. launchAndSignIn starts MainActivity, fills in the sign-in page it
 * opened and hands the page's result back. setUp and tearDown both sign the driver out and point
 * NetUrlUtil at the server and back, so each test starts signed out.
 */
package com.peltelin.driver

import android.view.ViewGroup
import android.widget.EditText
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.core.home.HHHomeFragment
import com.didi.sdk.foundation.net.NetUrlUtil
import com.didi.sdk.foundation.passport.cache.DriverInfoCache
import com.didi.sdk.foundation.passport.sdk.action.LoginEntry
import com.didi.unifylogin.entrance.OneLoginActivity
import com.didi.unifylogin.store.LoginStore
import com.peltelin.driver.testing.awaitMain
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CopyOnWriteArrayList

/** The launcher's sign-in: the SDK's page gives a ticket, the app signs in with it at its server. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private val server = MockWebServer()
    /**
     * Written on the server's dispatch thread and read on the test thread, hence a copy-on-write
     * list; entries keep arrival order, so sent[0] is the ID card check and sent[1] the dLogin.
     */
    private val sent = CopyOnWriteArrayList<String>()
    /**
     * errno 0 lets the ID card check pass; refusedSignInKeepsTheSignIn overwrites it before
     * launching.
     */
    private var check = """{"errno":0}"""
    /**
     * The uid, phone, token and driver_id of this answer are expected in DriverInfoService, and
     * driver_role 1 in DriverInfoCache.
     */
    private var login = """{"errno":0,"uid":"u1","phone":"13800000000","token":"tk-app","driver_id":"d1","driver_role":1,"car_type":"suv"}"""
    /**
     * Kept so tearDown can take the launcher through pause, stop and destroy; it stays null if a
     * test never launched.
     */
    private var launcher: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        // Signing out first keeps a session left by an earlier test in the same process from
        // skipping the sign-in page.
        DriverInfoService.getInstance().logout()
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                // Only the two sign-in calls are recorded, as "path?body", so assertions can
                // search the form body for token= or id_card_no=.
                if (path.contains("dCheckIdCardStatus") || path.contains("dLogin")) sent += path + "?" + request.body.readUtf8()
                return MockResponse().setBody(when {
                    path.contains("dCheckIdCardStatus/index") -> check
                    path.contains("dLogin/index") -> login
                    else -> "{}"
                })
            }
        })
        server.start()
        NetUrlUtil.setBaseUrl(server.url("/").toString())
    }

    @After
    fun tearDown() {
        launcher?.pause()?.stop()?.destroy()
        DriverInfoService.getInstance().logout()
        NetUrlUtil.setBaseUrl(null)
        server.shutdown()
    }

    /** Starts the launcher, types the phone number on the sign-in page it opens and hands the page's result back. */
    private fun launchAndSignIn(): MainActivity {
        // setup() runs create, start and resume; the controller is stored for tearDown.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { launcher = it }.get()
        // The launcher starts the sign-in page for a result; the shadow hands over that intent
        // without a real start.
        val opened = shadowOf(main).nextStartedActivityForResult
        val page = Robolectric.buildActivity(OneLoginActivity::class.java, opened.intent).setup().get()
        // Relies on the page's layout: content's first child is a ViewGroup whose child 0 is the
        // phone field and child 1 the confirm button. Another layout breaks these casts.
        val form = page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (form.getChildAt(0) as EditText).setText("13800000000")
        form.getChildAt(1).performClick()
        // Passes the page's result code and intent to the launcher as if the page had finished,
        // with the original request intent.
        shadowOf(main).receiveResult(opened.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        return main
    }

    @Test
    fun launcherSignsInWithTheTicketAndShowsTheHome() {
        val main = launchAndSignIn()
        // The ticket the sign-in page left in LoginStore; both requests must carry it as token=.
        val ticket = LoginStore.getInstance().token
        // The home fragment in its container marks the sign-in as done, so the assertions below
        // run after both requests have been answered.
        awaitMain { main.supportFragmentManager.findFragmentById(R.id.hh_main_home_container) as? HHHomeFragment }
        val driver = DriverInfoService.getInstance()
        assertEquals(listOf("u1", "13800000000", "tk-app", "d1"), listOf(driver.uid, driver.phone, driver.token, driver.driverId))
        // The recorded request is the failure message, so a failing run shows what was sent.
        assertTrue(sent[0], sent[0].contains("dCheckIdCardStatus/index") && sent[0].contains("token=$ticket"))
        assertTrue(sent[1], sent[1].contains("dLogin/index") && sent[1].contains("token=$ticket"))
        assertEquals(1, DriverInfoCache.getInstance(main).driverRole)
    }

    /** A ticket whose ID card status is refused asks for the number; a refused dLogin says why and opens the sign-in again. */
    @Test
    fun refusedSignInKeepsTheSignIn() {
        // A refused check makes the app show a dialog titled with errmsg, asserted below.
        check = """{"errno":1,"errmsg":"Confirm your ID card"}"""
        login = """{"errno":2172,"errmsg":"Finish signing up on the web"}"""
        val main = launchAndSignIn()
        // The dialog appears only after the check's answer, so it is awaited; takeIf skips a
        // dialog that was shown and then dismissed.
        val idPage = awaitMain { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals("Confirm your ID card", idPage.findViewById<android.widget.TextView>(com.didi.sdk.foundation.passport.R.id.tv_title).text)
        // The number typed here goes out with the next dLogin as id_card_no.
        idPage.findViewById<EditText>(com.didi.sdk.foundation.passport.R.id.et_id_num).setText("110")
        idPage.findViewById<android.view.View>(com.didi.sdk.foundation.passport.R.id.tv_next).performClick()

        // A new start for a result shows that the sign-in page was opened again after the refused
        // dLogin.
        assertNotNull(awaitMain { shadowOf(main).nextStartedActivityForResult })
        assertEquals("Finish signing up on the web", ShadowToast.getTextOfLatestToast())
        assertTrue(sent[1], sent[1].contains("id_card_no=110"))
        assertFalse(DriverInfoService.getInstance().isLoggedIn)
        assertFalse(LoginEntry.isLogin())
    }

    /** The SDK's sign-out signs the driver out of the app, drops the cached facts and opens the sign-in again. */
    @Test
    fun signOutBringsTheSignInBack() {
        val main = launchAndSignIn()
        // Waits for the sign-in to finish, so the sign-out does not overlap it.
        awaitMain { DriverInfoService.getInstance().isLoggedIn.takeIf { it } }
        LoginEntry.logout()
        assertFalse(DriverInfoService.getInstance().isLoggedIn)
        assertEquals(OneLoginActivity::class.java.name, shadowOf(main).nextStartedActivityForResult.intent.component!!.className)
        // The cached role is read through the application context and must be back at its default.
        assertEquals(DriverInfoCache.DRIVER_ROLE_DEFAULT, DriverInfoCache.getInstance(RuntimeEnvironment.getApplication()).driverRole)
    }
}
