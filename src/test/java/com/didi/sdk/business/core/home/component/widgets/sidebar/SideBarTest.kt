/*
 * Exercises the home side bar in three ways. The whole MainActivity fetches its tools from a
 * MockWebServer and opens, uses and closes the drawer. SideBarCache stores the list and drops it
 * on sign-in. HomeSidebarAdapter binds rows. The drawer slides in animated steps, so settle()
 * advances the looper and scroll before drawer state is read. tearDown resets the base URL, signs
 * out and clears storage, because these are process-wide.
 */
package com.didi.sdk.business.core.home.component.widgets.sidebar

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.CacheFactory
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.model.HomeDIndexResponse
import com.didi.sdk.foundation.net.NetUrlUtil
import com.google.gson.Gson
import com.peltelin.driver.MainActivity
import com.peltelin.driver.testing.awaitMain
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class SideBarTest {

    private val server = MockWebServer()
    /**
     * The storage SideBarCache persists to, read directly to see what was written.
     */
    private val storage = CacheFactory.getInstance().getStorage("HH_HOME_SIDE_BAR_RESPONSE_CACHE_NAME")

    @After
    fun tearDown() {
        NetUrlUtil.setBaseUrl(null)
        server.shutdown()
        DriverInfoService.getInstance().logout()
        storage.clear()
    }

    private fun tool(name: String, tips: String? = null) = HomeDIndexResponse.DriverTool().apply {
        mToolName = name
        mToolUrl = "https://tools.test/$name"
        tipsText = tips
        tipsTextColor = "#FF0000"
    }

    /** The index's tools show in the drawer the home page's entry opens; a tool opens its page; back closes it. */
    @Test
    fun homeEntryOpensTheSideBarWithTheIndexTools() {
        server.setDispatcher(object : Dispatcher() {
            // Only the dIndex path answers with a side bar; every other start-up request gets an
            // empty object. The second tool has no url or tips.
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                if (request.path!!.endsWith("/dIndex")) """{"errno":0,"data":{"side_bar_info":{"driver_tools":[
                    {"tool_name":"Wallet","tool_url":"https://tools.test/wallet","tips_text":"New"},{"tool_name":"Help"}]}}}""" else "{}")
        })
        server.start()
        NetUrlUtil.setBaseUrl(server.url("/").toString())
        // Done before the activity starts, because a sign-in clears the side-bar cache and would
        // wipe the list the start fetches.
        DriverInfoService.getInstance().login(DriverInfoService.DriverInfo("1", "", "t", "d", null, null, "", false))
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // Waits until both fetched tools are kept, so the drawer opens with them.
        awaitMain { SideBarCache.getInstance().response?.driverTools?.takeIf { it.size == 2 } }

        activity.findViewById<View>(R.id.hh_home_side_bar_entry).performClick()
        val drawer = activity.findViewById<DrawerLayout>(R.id.home_drawer_layout)
        val content = activity.findViewById<FrameLayout>(R.id.home_drawer_content)
        settle(drawer)
        val list = awaitMain { activity.findViewById<RecyclerView>(R.id.hh_home_side_bar_list) }
        // Measured unspecified and laid out at a fixed size, so the RecyclerView creates the child
        // rows the asserts read.
        list.measure(0, 0)
        list.layout(0, 0, 840, 1920)
        assertEquals("Help", list.getChildAt(1).findViewById<TextView>(R.id.content).text)
        // Rows follow the index's order, and only the first tool has tips.
        assertEquals("New", list.getChildAt(0).findViewById<TextView>(R.id.tv_tips).text)
        assertTrue(drawer.isDrawerOpen(content))

        list.getChildAt(0).performClick()
        // A tool click starts an activity whose data is the tool's url.
        assertEquals("https://tools.test/wallet", shadowOf(activity).nextStartedActivity.dataString)

        // The first back hides the personal_center fragment and closes the drawer without
        // finishing; only the second back finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        awaitMain { activity.supportFragmentManager.findFragmentByTag("personal_center")?.takeIf { it.isHidden } }
        settle(drawer)
        assertFalse(drawer.isDrawerVisible(content))
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
    }

    /** Runs the drawer's slide to its end, as frames drawn on a device would. */
    private fun settle(drawer: DrawerLayout) = repeat(50) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        drawer.computeScroll()
    }

    /** An equal answer writes nothing; a sign-in wipes the stored and the in-memory copy, a sign-out keeps it. */
    @Test
    fun cacheStoresTheSideBarUntilSignIn() {
        val info = HomeDIndexResponse.SideBarInfo().apply { driverTools = listOf(tool("Wallet")) }
        SideBarCache.getInstance().saveResponse(info)
        // Stored as the Gson JSON of the whole object under a fixed key.
        assertEquals(Gson().toJson(info), storage.getString("HH_HOME_SIDE_BAR_RESPONSE_KEY", null))
        storage.clear()
        // After the store is cleared, saving an equal object writes nothing, so the key stays
        // absent.
        SideBarCache.getInstance().saveResponse(HomeDIndexResponse.SideBarInfo().apply { driverTools = listOf(tool("Wallet")) })
        assertNull(storage.getString("HH_HOME_SIDE_BAR_RESPONSE_KEY", null))

        SideBarCache.getInstance().saveResponse(HomeDIndexResponse.SideBarInfo())
        // A different, empty answer is written first; sign-out keeps it, and sign-in removes both
        // the stored and the in-memory copy.
        DriverInfoService.getInstance().logout()
        assertNotNull(storage.getString("HH_HOME_SIDE_BAR_RESPONSE_KEY", null))
        DriverInfoService.getInstance().login(DriverInfoService.DriverInfo("1", "", "t", "d", null, null, "", false))
        assertNull(storage.getString("HH_HOME_SIDE_BAR_RESPONSE_KEY", null))
        assertNull(SideBarCache.getInstance().response)
    }

    /** A recycled row drops its stale tip; in night mode the names are white. */
    @Test
    @Config(qualifiers = "night")
    fun rowsDropStaleTipsAndFollowNightMode() {
        // The night qualifier picks night resources, where names are white.
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val adapter = HomeSidebarAdapter()
        val holder = adapter.onCreateViewHolder(parent, 0)
        // Data is set after the holder exists, and the holder is bound to both rows in turn, as a
        // recycled view would be.
        adapter.setData(listOf(tool("Wallet", "New"), tool("Help")))
        adapter.onBindViewHolder(holder, 0)
        val tips = holder.itemView.findViewById<TextView>(R.id.tv_tips)
        assertEquals(View.VISIBLE, tips.visibility)
        // The tip colour comes from the tool's tipsTextColor.
        assertEquals(Color.RED, tips.currentTextColor)
        adapter.onBindViewHolder(holder, 1)
        // The second tool has no tips, so the reused row hides the tip view.
        assertEquals(View.GONE, tips.visibility)
        assertEquals(Color.WHITE, holder.itemView.findViewById<TextView>(R.id.content).currentTextColor)
    }
}
