/*
 * Tests the trip end page against a MockWebServer whose detail answer depends on the rated flag,
 * which a rating submit sets. One test goes through MainActivity with a deep link and builds the
 * trip end page from the intent that MainActivity started. The other starts trip end directly with
 * an oid and a scene. The detail answer is rebuilt on every request, so a query after the submit
 * shows the rating as replied, with its first choice chosen.
 */
package com.peltelin.driver.order_serving

import android.net.Uri
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.foundation.net.NetUrlUtil
import com.peltelin.driver.MainActivity
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.tripend.component.evaluate.view.EvaluateDetailFragment
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity
import com.peltelin.driver.testing.awaitMain
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The trip end page a deep link opens: the trip's order cards, whose passenger can be banned, and the rating. */
@RunWith(RobolectricTestRunner::class)
class TripEndTest {

    private val server = MockWebServer()
    /**
     * Body of every detail request; the deep-link test expects exactly one, and it must carry
     * from_history=1.
     */
    private val detailQueries = mutableListOf<String>()
    /**
     * Set on the server thread by the submit, then read both when building later detail answers
     * and in the test's wait.
     */
    @Volatile private var rated = false

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.contains("dGetTripDetail") -> {
                    detailQueries.add(request.body.readUtf8())
                    // ban_info gives both texts: has_baned 0 shows ban_text, and after a ban the
                    // page shows has_baned_text.
                    MockResponse().setBody("""{"errno":0,"data":{"order_list":[{"oid":"o1","passenger_name":"Ms Li",
                        "ban_info":{"has_baned":0,"ban_text":"Ban","has_baned_text":"Banned"}}],
                        "evaluate_info":{"feedback_satisfaction":{"title":"Your passenger?","is_replied":${if (rated) 1 else 0},
                        "content_list":[{"state":1,"is_chosen":${if (rated) 1 else 0},"icon_text":"Good","explain_text":"Polite"},
                        {"state":2,"is_chosen":0,"icon_text":"Bad"}]}}}}""")
                }
                request.path!!.contains("dSubmitEvaluate") -> {
                    rated = true
                    MockResponse().setBody("{\"errno\":0}")
                }
                // The ban answer returns status 1.
                request.path!!.contains("dBanPassenger") -> MockResponse().setBody("""{"errno":0,"data":{"status":1}}""")
                else -> MockResponse().setBody("{\"errno\":0}")
            }
        }
        server.start()
        NetUrlUtil.setBaseUrl(server.url("/").toString())
    }

    @After
    fun tearDown() {
        NetUrlUtil.setBaseUrl(null)
        server.shutdown()
    }

    @Test
    fun deepLinkedTripEndShowsOrdersAndBansPassenger() {
        val link = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .setData(Uri.parse("hhdriver://order?scene=3&oid=o1"))
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        // The intent MainActivity started is taken from Robolectric's record and built into the
        // trip end page.
        val page = Robolectric.buildActivity(TripEndActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The view type is nullable so awaitMain can wait until the order card is inflated.
        val ban = awaitMain { page.findViewById<TextView?>(R.id.trip_end_order_ban) }
        assertEquals("Ms Li", page.findViewById<TextView>(R.id.trip_end_order_passenger).text.toString())
        assertEquals("Ban", ban.text.toString())
        // single() also fails if the detail was queried more than once.
        assertEquals(true, detailQueries.single().contains("from_history=1"))
        ban.performClick()
        // The ban answer disables the button and switches its text to has_baned_text.
        awaitMain { ban.takeIf { !it.isEnabled } }
        assertEquals("Banned", ban.text.toString())
        assertFalse(ban.isEnabled)
    }

    /** A rating picked on the page is submitted, and the page then shows it as given. */
    @Test
    fun ratingPickedOnPageIsShownAsGiven() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TripEndActivity::class.java)
            .putExtra(TripEndActivity.EXTRA_OID, "o1").putExtra(TripEndActivity.EXTRA_SCENE, 1)
        val page = Robolectric.buildActivity(TripEndActivity::class.java, intent).setup().get()
        val choices = page.findViewById<LinearLayout>(R.id.component_container_evaluate_content)
        // Before any rating, content_list gives two choices.
        awaitMain { choices.takeIf { it.childCount == 2 } }
        assertEquals("Your passenger?", page.findViewById<TextView>(R.id.component_tv_evaluate_title).text.toString())
        choices.getChildAt(0).performClick()
        // Clicking the first choice opens EvaluateDetailFragment, and its view is waited for
        // before submit.
        val dialog = awaitMain { page.supportFragmentManager.fragments.filterIsInstance<EvaluateDetailFragment>().firstOrNull()?.view }
        dialog.findViewById<View>(R.id.evaluate_detail_submit).performClick()
        // After the submit the page shows only one child, the chosen choice whose explain_text is
        // "Polite".
        awaitMain { choices.takeIf { rated && it.childCount == 1 } }
        assertEquals("Polite", choices.getChildAt(0).findViewById<TextView>(R.id.evaluate_content_text).text.toString())
    }
}
