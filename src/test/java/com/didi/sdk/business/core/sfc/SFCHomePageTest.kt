/*
 * Drives the carpool home page under Robolectric against a MockWebServer whose dispatcher answers
 * each endpoint, keyed by the last path segment, from the `answers` map and logs what the app sent
 * into `sent`. setUp logs a driver in, clears the cached home info, points the network base URL at
 * the server, turns location on and seeds the index and order-list answers. Each test opens a
 * fragment in MainActivity's home container, waits for the first tab and its cards, then taps
 * filters, dialog rows or buttons. It then checks both the logged requests and the views. Tests
 * may replace entries in `answers` midway, so later requests get different replies. tearDown runs
 * the launcher down, logs out, resets the base URL and shuts the server.
 */
package com.didi.sdk.business.core.sfc

import android.Manifest
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.core.sfc.api.SFCApi
import com.didi.sdk.business.core.sfc.home.util.SFCHomeInfoManager
import com.didi.sdk.business.core.sfc.home.view.fragment.SFCHomeFragment
import com.didi.sdk.business.core.sfc.home.view.fragment.order.MatchOrderListFragment
import com.didi.sdk.business.core.sfc.home.widget.SFCSimpleListDialog
import com.didi.sdk.business.core.sfc.impl.SFCBusinessServiceProviderImpl
import com.didi.sdk.business.core.sfc.pre.SFCTravelBeforeDetailActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CopyOnWriteArrayList

/** The carpool home on the launcher: index, tabs and order lists from the server, filters, invite. */
@RunWith(RobolectricTestRunner::class)
class SFCHomePageTest {

    /**
     * JUnit builds a new test instance per test, so each test gets its own server, answers and
     * log.
     */
    private val server = MockWebServer()
    /**
     * Endpoint name to JSON body; an endpoint with no entry is answered with "{}".
     */
    private val answers = mutableMapOf<String, String>()
    /**
     * The dispatcher appends from MockWebServer's own threads while the test reads on the main
     * thread, hence a concurrent list. Entries look like "dGetSfcOrderList?tab_type=1&<body>".
     */
    private val sent = CopyOnWriteArrayList<String>()
    /**
     * Kept by open() so tearDown can run the activity down; it stays null in a test that never
     * calls open(), which the safe calls in tearDown allow for.
     */
    private var launcher: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        // A logged-in driver is in place before the home reads driver info; tearDown logs it out
        // again.
        DriverInfoService.getInstance().login(DriverInfoService.DriverInfo("1", "", "t", "d", null, null, "", false))
        // Cleared so each test requests dSfcIndex afresh instead of reusing a header cached by an
        // earlier test.
        SFCHomeInfoManager.clear()
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // For "/x/dSfcIndex?a=1" this gives "dSfcIndex".
                val api = request.path!!.substringBefore('?').substringAfterLast('/')
                // Only names starting with "d" are logged. With no query, substringAfter falls
                // back to "", so the entry reads "dX?&<body>".
                if (api.startsWith("d")) sent += api + "?" + request.path!!.substringAfter('?', "") + "&" + request.body.readUtf8()
                return MockResponse().setBody(answers[api] ?: "{}")
            }
        })
        // The server must be started before url() is asked for, or it has no port to build the
        // base from.
        server.start()
        NetUrlUtil.setBaseUrl(server.url("/").toString())
        val app = RuntimeEnvironment.getApplication()
        // Permission granted and location on make the home show its tabs; the location-off test
        // switches location off again.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        // One "Nearby" tab (type 1) with an "Area" picker and a "Sort" filter offering "Soonest",
        // plus a "Home run" tab (type 2); the tests tap these names.
        answers["dSfcIndex"] = """{"errno":0,"data":{"sfc_info":{"title":"Carpool","travel_id":"t1"},"tab_list":[
            {"type":1,"name":"Nearby","select_model_list":[{"type":"popular_select","display_name":"Area"},
              {"type":"sort","display_name":"Sort","sort_list":[{"type":"time","name":"Soonest"}]}]},
            {"type":2,"name":"Home run","is_default":false}]}}"""
        // One card for order o1 titled "Airport" with an "Invite" button.
        answers["dGetSfcOrderList"] = """{"errno":0,"data":{"list":[{"passenger_id":"p1",
            "order_info":{"order_id":"o1","status":1},"card_info":{"order_id":"o1","title":"Airport"},"button":{"text":"Invite"}}]}}"""
    }

    @After
    fun tearDown() {
        launcher?.pause()?.stop()?.destroy()
        DriverInfoService.getInstance().logout()
        // Reset so later tests do not reach a server that is shut down.
        NetUrlUtil.setBaseUrl(null)
        server.shutdown()
    }

    private fun open(fragment: Fragment): MainActivity {
        // setup() takes the activity through create, start and resume; the controller is stored
        // for tearDown.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { launcher = it }.get()
        // commitNow rather than commit, so the fragment's view exists before open() returns.
        activity.supportFragmentManager.beginTransaction().replace(com.peltelin.driver.R.id.hh_main_home_container, fragment).commitNow()
        return activity
    }

    private fun firstTab(home: Fragment) = awaitMain {
        // Yields null until a MatchOrderListFragment has a view, so the child pager has created
        // its first page.
        home.childFragmentManager.fragments.filterIsInstance<MatchOrderListFragment>().firstOrNull { it.view != null }
    }

    private fun cards(tab: MatchOrderListFragment): RecyclerView {
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for both adapter items and a loaded order list in the view model.
        awaitMain { list.adapter!!.itemCount.takeIf { it > 0 && tab.viewModel.orderList.value != null } }
        // A RecyclerView creates child views only on layout, so it is measured and laid out at
        // 1080x1920 before callers read getChildAt(0).
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    /**
     * Depth-first collection of every TextView; buttons are TextViews, so they are included too.
     */
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the row [text] of the dialog on top. */
    private fun pick(activity: MainActivity, text: String) {
        val row = awaitMain {
            // The last DialogFragment is taken as the one on top, and its row is matched by exact
            // text.
            activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()?.view
                ?.let { dialog -> texts(dialog).firstOrNull { it.text.toString() == text } }
        }
        row.performClick()
    }

    /**
     * The "?" in the prefix keeps one endpoint name from matching a longer one that starts with
     * it.
     */
    private fun lastSent(api: String) = awaitMain { sent.lastOrNull { it.startsWith("$api?") } }

    @Test
    fun theRegisteredProviderGivesTheHomeWhichLoadsItsHeaderTabsAndOrders() {
        val service = SFCApi.getInstance().service
        assertTrue(service is SFCBusinessServiceProviderImpl)
        val home = service.getHomeFragment()
        open(home)
        val tab = firstTab(home)
        assertEquals("Airport", cards(tab).getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString())
        // The first tab asks for its orders with its own type from the index answer.
        assertTrue(lastSent("dGetSfcOrderList").contains("tab_type=1"))
        val tabs = texts(home.requireView().findViewById(R.id.tab_layout)).map { it.text.toString() }
        assertEquals(listOf("Nearby", "Home run"), tabs)
        assertEquals(View.VISIBLE, home.requireView().findViewById<View>(R.id.viewpager).visibility)
    }

    @Test
    fun filtersReloadTheListWithTheSortAndTheBusinessAreaPicked() {
        val home = SFCHomeFragment.newInstance()
        val activity = open(home)
        val tab = firstTab(home)
        cards(tab)
        val filters = texts(tab.requireView().findViewById(R.id.filter_layout))
        // Sorting by "Soonest" must reload the list with sort_type=time. The check takes the
        // latest logged request carrying that value and requires it to be the order-list call.
        filters.first { it.text == "Sort" }.performClick()
        pick(activity, "Soonest")
        assertTrue(awaitMain { sent.lastOrNull { it.contains("sort_type=time") } }.startsWith("dGetSfcOrderList"))

        // Set before the tap so the picker's request gets one district "North" with one child area
        // a7. Picking the child then reloads through dBusinessOrderList with area_id=a7.
        answers["dBusinessArea"] = """{"errno":0,"data":{"areas":[{"id":"d1","name":"North","children":[{"id":"a7","name":"Airport area"}]}]}}"""
        filters.first { it.text == "Area" }.performClick()
        pick(activity, "Airport area")
        assertTrue(lastSent("dBusinessOrderList").contains("area_id=a7"))
        // The Area filter now shows the picked name, so it is found as the first filter whose text
        // is not "Sort".
        assertEquals("Airport area", filters.first { it.text != "Sort" }.text.toString())
    }

    @Test
    fun inviteConfirmsSeatsAndDepartureThenOpensTheTravelAndAFailedOneReloadsTheList() {
        // Two departure times half an hour apart; the picker rows use "MM-dd HH:mm" in the default
        // time zone, so the test formats the same way.
        answers["dGetSfcTimePicker"] = """{"errno":0,"data":{"departure_times":[1700000000000,1700001800000],"range":{"start":1700000000000}}}"""
        // Status 1 with a travel id counts as a taken invite, which opens the travel detail page.
        answers["dSfcInviteOrder"] = """{"errno":0,"data":{"order_id":"o1","status":1,"travel_id":"t9"}}"""
        val home = SFCHomeFragment.newInstance()
        val activity = open(home)
        val tab = firstTab(home)
        // a second apart from any earlier tap (the card drops taps within a second of the last)
        cards(tab).getChildAt(0).findViewById<View>(R.id.grab_button).also { Thread.sleep(1100) }.performClick()
        // Seats are chosen first, and only then is the time picker requested for the order.
        pick(activity, "2")
        assertTrue(lastSent("dGetSfcTimePicker").contains("oid=o1"))
        pick(activity, java.text.SimpleDateFormat("MM-dd HH:mm").format(java.util.Date(1700001800000)))
        val invite = lastSent("dSfcInviteOrder")
        assertTrue(invite, invite.contains("oid=o1") && invite.contains("seat_count=2") && invite.contains("departure_time=1700001800000"))
        val started = awaitMain { shadowOf(activity).nextStartedActivity }
        assertEquals(SFCTravelBeforeDetailActivity::class.java.name, started.component?.className)

        // Status 2 with no travel id makes the invite fail. The count taken next lets the test
        // wait for a fresh list request rather than an old one.
        answers["dSfcInviteOrder"] = """{"errno":0,"data":{"order_id":"o1","status":2}}"""
        val lists = sent.count { it.startsWith("dGetSfcOrderList?") }
        // Slept again so this tap also falls outside the card's one-second guard.
        cards(tab).getChildAt(0).findViewById<View>(R.id.grab_button).also { Thread.sleep(1100) }.performClick()
        pick(activity, "1")
        pick(activity, java.text.SimpleDateFormat("MM-dd HH:mm").format(java.util.Date(1700000000000)))
        awaitMain { sent.count { it.startsWith("dGetSfcOrderList?") }.takeIf { it > lists } }
        assertEquals(activity.getString(R.string.hh_sfc_invite_taken), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun locationOffShowsTheLocationPageAndAFailedIndexTheErrorPageWithRetry() {
        // With location off, the home shows disable_container and hides the pager.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        val home = SFCHomeFragment.newInstance()
        open(home)
        val disabled = home.requireView().findViewById<View>(R.id.disable_container)
        awaitMain { disabled.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, home.requireView().findViewById<View>(R.id.viewpager).visibility)

        // A non-zero errno makes the index request fail; clearing the cache and calling onResume
        // makes the fragment request it again.
        answers["dSfcIndex"] = """{"errno":500,"errmsg":"down"}"""
        SFCHomeInfoManager.clear()
        home.onResume()
        val error = home.requireView().findViewById<View>(R.id.error_layout)
        awaitMain { error.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, home.requireView().findViewById<View>(R.id.coordinator).visibility)
        // Counted before the retry tap, so the wait below passes only on a new index request.
        val indexes = sent.count { it.startsWith("dSfcIndex?") }
        error.findViewById<View>(R.id.button).performClick()
        awaitMain { sent.count { it.startsWith("dSfcIndex?") }.takeIf { it > indexes } }
    }

    /** Recreated by the system (e.g. on rotation), a list dialog has lost its items and listener: it closes instead of crashing. */
    @Test
    fun aListDialogClosesWhenThePageIsRecreated() {
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        SFCSimpleListDialog("Seats", listOf(SFCSimpleListDialog.PickItem("1", 1)), null, object : SFCSimpleListDialog.OnSelectChangedListener {
            override fun onChanged(data: SFCSimpleListDialog.PickItem) {}
        }).show(page.get().supportFragmentManager, "list")
        // Idling commits the show transaction, so the dialog exists before the activity is
        // recreated.
        shadowOf(Looper.getMainLooper()).idle()

        page.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.get().supportFragmentManager.fragments.none { it is SFCSimpleListDialog })
    }
}
