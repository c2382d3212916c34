/*
 * Launches the driver app's main activity against a local mock server and checks the cards the
 * home list builds from different index answers. It also checks a push that shows a dialog, and
 * how the growth card handles edge cases when bound directly. In setUp, a driver is logged in, and
 * every request path ending in /dIndex is answered with the current index text while all other
 * paths get an empty JSON object. The network base URL then points at the server. Loading is
 * asynchronous, so each test passes awaitMain a block that yields null until the list or server
 * reaches the expected state.
 */
package com.didi.sdk.business.core.home

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.core.home.component.widgets.jingang.HomeJinGangView
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.push.PushClient
import com.didi.sdk.foundation.net.NetUrlUtil
import com.peltelin.driver.MainActivity
import com.peltelin.driver.testing.awaitMain
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class HomePageTest {

    private val server = MockWebServer()
    private var index = "{}"
    /**
     * Kept so tearDown can take the launched activity through pause, stop and destroy.
     */
    private var launcher: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        DriverInfoService.getInstance().login(DriverInfoService.DriverInfo("1", "", "t", "d", null, null, "", false))
        server.setDispatcher(object : Dispatcher() {
            // A non-null path is assumed here.
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setBody(if (request.path!!.endsWith("/dIndex")) index else "{}")
        })
        server.start()
        // Points the app's requests at the mock server, so every network call in these tests is
        // answered by the dispatcher above.
        NetUrlUtil.setBaseUrl(server.url("/").toString())
    }

    @After
    fun tearDown() {
        // The safe calls skip this step for tests that never launched the activity.
        launcher?.pause()?.stop()?.destroy()
        DriverInfoService.getInstance().logout()
        // Resets the base URL to null and stops the server, so the next test can install its own.
        NetUrlUtil.setBaseUrl(null)
        server.shutdown()
    }

    private fun feedOfLauncher(): RecyclerView {
        // setup() takes the activity through create, start and resume, and the controller is
        // stored for tearDown.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { launcher = it }.get()
        val list = activity.findViewById<RecyclerView>(R.id.hh_home_list)
        list.measure(0, 0)
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create child views,
        // since getChildAt finds nothing before a layout.
        list.layout(0, 0, 1080, 1920)
        return list
    }

    @Test
    fun launcherShowsTheHomeFeedFromTheIndex() {
        // An index with a header and two jin_gang items gives two list items: the header card and
        // the icon row.
        index = """{"errno":0,"data":{"header":{"title":"Hello, driver","sub_title":"Online 3h"},
            "jin_gang":{"items":[{"name":"Rewards"},{"name":"Rules"}]}}}"""
        val list = feedOfLauncher()
        awaitMain { list.adapter!!.itemCount.takeIf { it == 2 } }
        // Lays the list out again, because the items arrived after the first layout and have no
        // child views until another one.
        list.layout(0, 0, 1080, 1920)
        assertEquals("Hello, driver", list.getChildAt(0).findViewById<TextView>(R.id.hh_home_header_title).text)
        val icons = list.getChildAt(1) as HomeJinGangView
        assertEquals("Rules", icons.findViewById<TextView>(R.id.jin_gang_item_view2).text)
        // Only two items were given, so the third icon slot is hidden.
        assertEquals(android.view.View.GONE, icons.findViewById<TextView>(R.id.jin_gang_item_view3).visibility)
    }

    /** The banner lamp and the platform rules are cards of the feed; rules without entries have none. */
    @Test
    fun launcherShowsTheBannerLampAndThePlatformRules() {
        // A banner and service rules give two list items.
        index = """{"errno":0,"data":{"banner_info":{"banners":[{"title":"Night bonus","content":"+5 per order"}]},
            "serv_info":{"title":"Platform rules","rules":[{"name":"Fares"}]}}}"""
        val list = feedOfLauncher()
        awaitMain { list.adapter!!.itemCount.takeIf { it == 2 } }
        list.layout(0, 0, 1080, 1920)
        assertEquals("+5 per order", list.getChildAt(0).findViewById<TextView>(R.id.hh_home_vertical_carousel_content).text)
        val rules = list.getChildAt(1) as android.view.ViewGroup
        // In the rules card, the child at index 1 shows the first rule's name.
        assertEquals("Fares", (rules.getChildAt(1) as TextView).text)
        val noRules = com.didi.sdk.business.core.home.model.HomeDIndexResponse.Data()
            .apply { servInfo = com.didi.sdk.business.core.home.model.HomePageInfo.ServInfo("Platform rules", emptyList()) }
        // The service info has a title but an empty rule list, so toItems makes no card at all.
        org.junit.Assert.assertTrue(HHHomeFragment.toItems(noRules).isEmpty())
    }

    @Test
    fun anErrorAnswerLeavesTheFeedEmptyAndCommand32ReloadsIt() {
        // A non-zero errno is an error answer.
        index = """{"errno":1001,"errmsg":"busy"}"""
        val list = feedOfLauncher()
        // Waits for the server to see the index request, so the empty count below reflects a
        // finished load and not one still in flight.
        awaitMain { server.requestCount.takeIf { it > 0 } }
        assertEquals(0, list.adapter!!.itemCount)
        // The dispatcher reads index on each request, so the reload triggered below gets this
        // answer.
        index = """{"errno":0,"data":{"header":{"title":"Back"}}}"""
        // The home command makes the page fetch the index again, and the new answer gives one
        // card.
        HomeCommandSender.send(HomeCommandSender.CMD_REQUEST_HOME_DATA)
        awaitMain { list.adapter!!.itemCount.takeIf { it == 1 } }
    }

    /** Push 991003 shows its centre dialog over the home page; an unreadable one shows nothing. */
    @Test
    fun centreDialogPushShowsOverTheHomePage() {
        feedOfLauncher()
        // Both pushes go out as the unified push type, and the inner JSON carries the 991003 type.
        val type = PushMessageType.kPushMessageTypeUnifyReq.value
        val bad = """{"type":991003,"data":{"msg_json":"not json"}}"""
        val good = """{"type":991003,"data":{"msg_json":"{\"title\":\"Rain bonus\",\"content\":\"x2 until 9pm\"}"}}"""
        val dialog = awaitMain {
            PushClient.getClient().deliver(type, good.toByteArray())
            ShadowAlertDialog.getLatestAlertDialog()
        }
        // The dialog's message is the push's content field.
        assertEquals("x2 until 9pm", org.robolectric.Shadows.shadowOf(dialog).message)
        Thread.sleep(200)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        ShadowAlertDialog.reset()
        PushClient.getClient().deliver(type, bad.toByteArray())
        // Runs anything the bad push posted to the main thread before checking that no dialog
        // appeared.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        org.junit.Assert.assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    /** An index with a growth centre shows the growth card: notices in its head carousel, the rights tags, the stages. */
    @Test
    fun launcherShowsTheGrowthCard() {
        // An index holding only a growth center gives exactly one card.
        index = """{"errno":0,"data":{"growth_center":{"top_notice":[{"title":"Level up","content":"2 orders to Gold"}],
            "rights_tag_list":[{"text":"Priority"},{"text":"Bonus","progress":0.5}],
            "growth_level_info":{"growth_level_progress":{"current_level":1,"levels":[{"level_name":"Silver"},{"level_name":"Gold"},{"level_name":"Star"}]}}}}}"""
        val list = feedOfLauncher()
        awaitMain { list.adapter!!.itemCount.takeIf { it == 1 } }
        list.layout(0, 0, 1080, 1920)
        val card = com.didi.sdk.business.core.home.binding.GrowthSystemBinding.bind(list.getChildAt(0))
        // The carousel shows the content of the top notice, not its title.
        assertEquals("2 orders to Gold", card.headBannerVertical.findViewById<TextView>(R.id.hh_home_vertical_carousel_content).text)
        assertEquals(2, card.headTag.adapter!!.itemCount)
        // With current_level 1 and three levels, the stage is 1.
        assertEquals(1, card.stageProgress.currentStage)
        // One label is made per level, in order, so child 2 is the third level's name.
        assertEquals("Star", (card.stageLabel.getChildAt(2) as TextView).text)
    }

    /** A stage past the last level stops at the last; no notices hide the carousel; no levels give one empty stage. */
    @Test
    fun growthCardClampsItsStageAndHidesWhatTheIndexLacks() {
        // A bare FrameLayout is enough to inflate the card, so no activity or server is needed for
        // these cases.
        val parent = android.widget.FrameLayout(org.robolectric.RuntimeEnvironment.getApplication())
        // Parses a growth center from JSON and binds it straight into a new growth-type view
        // holder, skipping the network and the list layout.
        fun card(json: String) = HHHomeListAdapter().let { adapter ->
            val growth = com.google.gson.Gson().fromJson(json, com.didi.sdk.business.core.home.model.HomeDIndexResponse.Data.GrowthCenter::class.java)
            adapter.createViewHolder(parent, HHHomeListAdapter.TYPE_GROWTH_SYSTEM).also {
                it.bind(HHHomeListAdapter.Item(HHHomeListAdapter.TYPE_GROWTH_SYSTEM, growth), 0)
            }.let { com.didi.sdk.business.core.home.binding.GrowthSystemBinding.bind(it.itemView) }
        }
        // current_level 7 with two levels is clamped to 1, the index of the last level.
        val past = card("""{"growth_level_info":{"growth_level_progress":{"current_level":7,"levels":[{"level_name":"A"},{"level_name":"B"}]}}}""")
        assertEquals(1, past.stageProgress.currentStage)
        // With no top_notice, the head carousel is hidden.
        assertEquals(android.view.View.GONE, past.headBannerVertical.visibility)
        val bare = card("{}")
        // An empty object still gives one stage, but no labels and no tags.
        assertEquals(1, bare.stageProgress.stageCount)
        assertEquals(0, bare.stageLabel.childCount)
        assertEquals(0, bare.headTag.adapter!!.itemCount)
    }
}
