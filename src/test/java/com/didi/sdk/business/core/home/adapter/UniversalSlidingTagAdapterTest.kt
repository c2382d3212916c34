/*
 * Binds UniversalSlidingTagAdapter rows in a real activity and checks how a RightsTagList's text,
 * colours and progress become views. Progress is sized only after layout. So bound() measures the
 * row at 300 px wide, lays it out and fires the global-layout callback before any width is read.
 * tag() fixes every field except progress and text, so each test varies only those.
 */
package com.didi.sdk.business.core.home.adapter

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.core.home.R
import com.didi.sdk.tools.widgets.tag.RightsTagList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UniversalSlidingTagAdapterTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun tag(progress: Double, text: String? = "Level 2") = RightsTagList().apply {
        this.text = text; textColor = "#FF112233"; radius = 10; this.progress = progress; progressColor = "#FF00FF00"
    }

    /** Binds the holder at a fixed width and runs the deferred layout step the progress waits for. */
    private fun bound(adapter: UniversalSlidingTagAdapter, position: Int, holder: UniversalSlidingTagAdapter.GrowthSystemTagHolder =
        adapter.onCreateViewHolder(FrameLayout(activity), 0)): UniversalSlidingTagAdapter.GrowthSystemTagHolder {
        adapter.onBindViewHolder(holder, position)
        // The width is exact and the height unspecified, so the row picks its own height.
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        holder.itemView.layout(0, 0, 300, holder.itemView.measuredHeight)
        // Fires the listener the adapter waits on, so the bar width is set before bound returns.
        holder.tagBg.viewTreeObserver.dispatchOnGlobalLayout()
        return holder
    }

    /** A tag shows its text in its colour; a partial progress draws a bar over the width left of the end image. */
    @Test
    fun tagShowsTextAndPartialProgress() {
        val holder = bound(UniversalSlidingTagAdapter(activity, arrayListOf(tag(0.5))), 0)
        assertEquals("Level 2", holder.tagText.text.toString())
        assertEquals(0xFF112233.toInt(), holder.tagText.currentTextColor)
        assertEquals(View.GONE, holder.tagImg.visibility)
        assertEquals(View.VISIBLE, holder.tagProgressCard.visibility)
        assertTrue(holder.tagBg.width > holder.tagProgressImg.width)
        // The bar takes the progress share of the space left of the end image. With 0.5, a 300 px
        // background and, say, a 40 px image, the bar is (300 - 40) * 0.5 = 130 px.
        assertEquals(((holder.tagBg.width - holder.tagProgressImg.width) * 0.5f).toInt(), holder.tagProgress.layoutParams.width)
    }

    /** Full progress hides the bar and fills the tag in the progress colour; no progress shows no bar; a rebind without text clears the old text. */
    @Test
    fun fullOrNoProgressAndMissingText() {
        val adapter = UniversalSlidingTagAdapter(activity, arrayListOf(tag(1.0), tag(0.0, text = null)))
        val full = bound(adapter, 0)
        assertEquals(View.GONE, full.tagProgressCard.visibility)
        // At 1.0 the bar card hides and the background's first gradient colour becomes the
        // progress colour.
        assertEquals(0xFF00FF00.toInt(), (full.tagBg.background as GradientDrawable).colors!![0])

        // Reuses the same holder, as a recycled row would, so everything the full tag set must be
        // undone.
        val none = bound(adapter, 1, full)
        assertEquals(View.GONE, none.tagProgressCard.visibility)
        assertEquals("", none.tagText.text.toString())
        // With no progress the background falls back to the resource colour.
        assertEquals(activity.getColor(R.color.color_F8EAEA), (none.tagBg.background as GradientDrawable).colors!![0])
    }
}
