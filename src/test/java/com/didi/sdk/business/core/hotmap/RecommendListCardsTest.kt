/*
 * Tests RecommendListAdapter without a RecyclerView. bound() creates a holder for a position's
 * view type and binds it, in the order RecyclerView would. Position 0 is the panel header and each
 * place in rewardRecommendList takes one card after it. place() builds a card whose feature rows,
 * labels and tags exercise every display rule: a highlighted row and a bubbled row, four labels
 * against the three-label cap, and tags whose widths drive the fit test. Click tracking is read
 * back from the events OmegaSDK has recorded.
 */
package com.didi.sdk.business.core.hotmap

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.core.hotmap.adapter.BaseViewHolder
import com.didi.sdk.business.core.hotmap.adapter.RecommendListAdapter
import com.didi.sdk.business.core.hotmap.mode.ExtraInfo
import com.didi.sdk.business.core.hotmap.mode.KFPanelInfo
import com.didi.sdk.business.core.hotmap.mode.RecommendLabel
import com.didi.sdk.business.core.hotmap.mode.RecommendTag
import com.didi.sdk.business.core.hotmap.mode.RewardRecommend
import com.didi.sdk.business.core.hotmap.track.RecommendTracker
import com.didi.sdk.business.core.hotmap.widgets.HotMapV2CardItemTagView
import com.didichuxing.omega.sdk.init.OmegaSDK
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecommendListCardsTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * A detached FrameLayout used only as the parent passed to onCreateViewHolder, so inflated
     * cards get layout params.
     */
    private val parent = FrameLayout(activity)

    private fun tag(text: String) = RecommendTag().apply { this.text = text }

    private fun place() = RewardRecommend().apply {
        recommendId = "r1"; title = "Airport T2"; lat = 31.2; lng = 121.3; distanceDesc = "3.2km"
        // The first row has highlight text, a suffix and a colour but no bubble. The second has a
        // suffix and a bubble but no highlight text, so both sides of each row rule are reached.
        extraInfo = listOf(
            ExtraInfo().apply { text = "Reward"; highlightText = "15"; highlightSuffix = " yuan"; highlightColor = "#FF0000" },
            ExtraInfo().apply { text = "Queue"; highlightSuffix = " min"; bubbleText = "Drivers waiting" })
        // Four labels are given so the cap shows: only "a", "b" and "c" should appear.
        labels = listOf("a", "b", "c", "d").map { t -> RecommendLabel().apply { text = t } }
        // Two long tags and a one-letter tag. The fit test sizes the row so the second long tag
        // overflows while "S" still fits after the first.
        tags = listOf(tag("Long tag number one"), tag("Longer tag number two"), tag("S"))
    }

    /**
     * The view type comes from the adapter for the position, so position 0 gets a header holder
     * and later positions get card holders.
     */
    private fun bound(adapter: RecommendListAdapter, position: Int): BaseViewHolder =
        adapter.onCreateViewHolder(parent, adapter.getItemViewType(position)).also { adapter.onBindViewHolder(it, position) }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The panel lists its header then a card per place; the card's navigation tap hands the place and its id on, and is tracked with the tags. */
    @Test
    fun panelCardsShowThePlaceAndNavigateToIt() {
        val clicks = ArrayList<Pair<MapServiceProvider.NavInfo, String?>>()
        val adapter = RecommendListAdapter(object : RecommendListAdapter.OnRecommendListListener {
            override fun onRecommendClick(navInfo: MapServiceProvider.NavInfo, recommendId: String?) {
                clicks.add(navInfo to recommendId)
            }
        })
        // One place plus the header gives itemCount 2.
        adapter.setData(KFPanelInfo().apply { rewardRecommendIcon = "https://img.example/h.png"; rewardRecommendList = listOf(place()) })
        assertEquals(2, adapter.itemCount)
        // The header icon is shown because rewardRecommendIcon is set; the next test leaves it
        // unset and expects GONE.
        assertEquals(View.VISIBLE, bound(adapter, 0).itemView.findViewById<View>(R.id.reward_recommend_title_icon).visibility)

        val card = bound(adapter, 1).itemView
        assertEquals("Airport T2", card.text(R.id.reward_recommend_title_tv))
        assertEquals("3.2km", card.text(R.id.reward_recommend_distance_desc_tv))
        card.findViewById<View>(R.id.reward_recommend_navi_tv).performClick()
        assertEquals(1, clicks.size)
        assertEquals(31.2, clicks[0].first.lat, 0.0)
        assertEquals("Airport T2", clicks[0].first.title)
        assertEquals("r1", clicks[0].second)
        // The latest click event carries every tag of the place, joined with commas in list order.
        val event = OmegaSDK.getEvents().last { it.eventId == RecommendTracker.EVENT_CLICK }
        assertEquals("Long tag number one,Longer tag number two,S", event.attrs["tags"])

        // A panel with an icon but no places yields 0 items, so the header is not listed on its
        // own.
        adapter.setData(KFPanelInfo().apply { rewardRecommendIcon = "x" })
        assertEquals(0, adapter.itemCount)
    }

    /** Feature rows show a highlight (with its suffix) only when there is one and an icon only with a bubble; at most three labels; empty lists hide their rows. */
    @Test
    fun cardRowsFollowTheirRules() {
        // A null listener still lets cards bind; this test never taps navigation.
        val adapter = RecommendListAdapter(null)
        // The second place is a bare RewardRecommend, so position 2 is a card with nothing in its
        // lists.
        adapter.setData(KFPanelInfo().apply { rewardRecommendList = listOf(place(), RewardRecommend()) })
        assertEquals(View.GONE, bound(adapter, 0).itemView.findViewById<View>(R.id.reward_recommend_title_icon).visibility)
        val card = bound(adapter, 1).itemView

        val rows = card.findViewById<LinearLayout>(R.id.reward_recommend_extra_info_ll)
        assertEquals(2, rows.childCount)
        assertEquals("15 yuan", rows.getChildAt(0).text(R.id.tv_feature_highlight_text))
        // "#FF0000" is parsed to the opaque ARGB value 0xFFFF0000.
        assertEquals(0xFFFF0000.toInt(), rows.getChildAt(0).findViewById<TextView>(R.id.tv_feature_highlight_text).currentTextColor)
        assertEquals(View.GONE, rows.getChildAt(0).findViewById<View>(R.id.iv_icon).visibility)
        // With no highlight text the field is empty, and the " min" suffix is not shown on its
        // own.
        assertEquals("", rows.getChildAt(1).text(R.id.tv_feature_highlight_text))
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById<View>(R.id.iv_icon).visibility)
        // The second row carries the 4dp top margin that separates it from the first.
        assertEquals(activity.resources.getDimensionPixelSize(R.dimen._4_dp),
            (rows.getChildAt(1).layoutParams as ViewGroup.MarginLayoutParams).topMargin)

        val labels = card.findViewById<LinearLayout>(R.id.reward_recommend_labels_ll)
        assertEquals(listOf("a", "b", "c"), (0 until labels.childCount).map { (labels.getChildAt(it) as TextView).text.toString() })

        val empty = bound(adapter, 2).itemView
        assertEquals(View.GONE, empty.findViewById<View>(R.id.reward_recommend_extra_info_ll).visibility)
        assertEquals(View.GONE, empty.findViewById<View>(R.id.reward_recommend_tags_ll).visibility)
        assertEquals(View.GONE, empty.findViewById<View>(R.id.reward_recommend_labels_ll).visibility)
    }

    /** Once laid out, tags are added while they fit: one that doesn't is skipped and a later, shorter one still fills the gap. */
    @Test
    fun tagsThatDoNotFitAreSkipped() {
        val adapter = RecommendListAdapter(null)
        adapter.setData(KFPanelInfo().apply { rewardRecommendList = listOf(place()) })
        val card = bound(adapter, 1).itemView
        val tags = card.findViewById<LinearLayout>(R.id.reward_recommend_tags_ll)
        // 6dp in pixels, truncated by toInt: at density 1.0 this is 6 px. The width below assumes
        // this gap before each tag after the first.
        val margin = (6 * activity.resources.displayMetrics.density).toInt()
        // Natural width is measured with UNSPECIFIED specs, so it is the tag's unconstrained
        // width.
        fun natural(text: String) = HotMapV2CardItemTagView(tag(text), activity).let {
            it.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED); it.measuredWidth
        }
        // The room is exactly first tag + gap + "S". "Longer tag number two" cannot fit after the
        // first tag, but "S" can fill the space it leaves.
        val width = natural("Long tag number one") + margin + natural("S")
        // The card's padding is added back so the space inside the padding equals the computed
        // width.
        card.measure(View.MeasureSpec.makeMeasureSpec(width + card.paddingLeft + card.paddingRight, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        card.layout(0, 0, card.measuredWidth, card.measuredHeight)
        // Tags are added from a global-layout listener, which this test fires by hand after
        // measuring and laying out the card.
        tags.viewTreeObserver.dispatchOnGlobalLayout()

        assertEquals(listOf("Long tag number one", "S"), (0 until tags.childCount).map { (tags.getChildAt(it) as TextView).text.toString() })
    }
}
