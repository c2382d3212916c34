/*
 * Builds single reward cards of the home list adapter without launching the home page, then checks
 * the web card's URL, height and error recovery, and the header's link. bound() gives a fresh
 * adapter one item, then runs the create and bind steps the RecyclerView would run, so the holder
 * it returns is already bound. Started activities are read from the application's shadow.
 */
package com.didi.sdk.business.core.home

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.core.home.component.viewholder.hundredfiftyeighteyorgv.HomeCustomWebViewLoadListener
import com.didi.sdk.business.core.home.model.HomeRewardInfo
import com.didi.sdk.foundation.hybrid.view.DriverWebView
import com.didi.sdk.tools.utils.ScreenUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeRewardCardsTest {

    /**
     * A resumed activity supplies the themed context and resources that the cards inflate with.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val parent = FrameLayout(activity)

    /**
     * The adapter's data must be set before onBindViewHolder, because binding reads the item at
     * position 0 from it.
     */
    private fun bound(type: Int, data: Any): HHHomeListAdapter.AbsViewHolder {
        val adapter = HHHomeListAdapter()
        adapter.setData(listOf(HHHomeListAdapter.Item(type, data)))
        return adapter.onCreateViewHolder(parent, type).also { adapter.onBindViewHolder(it, 0) }
    }

    /** The web card loads its URL at the default 0.55 ratio (no experiment allows the server's 0.8); a failed load drops the web view until the next bind. */
    @Test
    fun webCardLoadsItsPageAtTheDefaultRatioAndDropsItOnError() {
        // Type 10 is the web card. The server asks for a 0.8 ratio.
        val holder = bound(10, HomeRewardInfo.Data.WebCard("https://h5.example/reward", 0.8f))
        val card = holder.itemView as ViewGroup
        val web = card.getChildAt(0) as DriverWebView
        assertEquals("https://h5.example/reward", shadowOf(web).lastLoadedUrl)
        val padding = activity.resources.getDimensionPixelSize(R.dimen._15_dp)
        // The height is the ratio times the screen width less 15 dp of padding on each side,
        // truncated. For example, a 1080-px screen with 40-px padding gives 0.55 × 1000 = 550.
        assertEquals((0.55f * (ScreenUtils.getScreenWidth() - 2 * padding)).toInt(), card.layoutParams.height)

        (holder as HomeCustomWebViewLoadListener).onLoadError()
        // The error callback removes the web view, leaving the card with no children.
        assertEquals(0, card.childCount)
        // A partial bind with a new URL in its payload adds a fresh web view and loads that URL.
        holder.bindPartial(mapOf("u" to "https://h5.example/reward2"), 0)
        assertEquals("https://h5.example/reward2", shadowOf(card.getChildAt(0) as DriverWebView).lastLoadedUrl)
    }

    /** The list header shows its title; "all" opens the jump URL with fr=1, and without a URL opens nothing. */
    @Test
    fun rewardHeaderOpensItsLinkWithTheSourceMark() {
        // Type 7 is the list header.
        val holder = bound(7, HomeRewardInfo.Data.Head("Rewards", "All", "https://h5.example/list?a=1"))
        assertEquals("Rewards", holder.itemView.findViewById<TextView>(R.id.tv_title).text.toString())
        holder.itemView.findViewById<TextView>(R.id.tv_all).performClick()
        // The URL already has a query, so fr=1 is joined with an ampersand. Robolectric's
        // nextStartedActivity also takes the intent off its queue.
        assertEquals("https://h5.example/list?a=1&fr=1", shadowOf(activity.application).nextStartedActivity.dataString)

        val noLink = bound(7, HomeRewardInfo.Data.Head("Rewards", "All", null))
        noLink.itemView.findViewById<TextView>(R.id.tv_all).performClick()
        assertNull(shadowOf(activity.application).nextStartedActivity)
    }
}
