/*
 * Checks two commute item views built from attributes. In CommuteQuickItemView, item_type chooses
 * between a switch row and a content row. SugHomeCompanyItemView shows its hint until an address
 * is set.
 */
package com.sdk.address.commute

import android.view.View
import android.widget.TextView
import com.sdk.address.R
import com.sdk.address.address.widget.SugHomeCompanyItemView
import com.sdk.address.commute.view.CommuteQuickItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CommuteItemViewsTest {
    /**
     * A getter, so each use fetches the application of the test that is currently running.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun switchItemReportsTheFlippedStateAndKeepsNoContent() {
        // item_type 2 is expected to make a switch row; the view built without attributes in the
        // next test is a content row.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.item_title, "Trip reminder")
            .addAttribute(R.attr.item_type, "2")
            .build()
        val item = CommuteQuickItemView(context, attrs)
        var reported: Boolean? = null
        item.setOnClickSwitchListener(object : CommuteQuickItemView.IClickSwitchListener {
            override fun onClickSwitch(switchStatus: Boolean) {
                reported = switchStatus
            }
        })
        item.setSwitchStatus(true)
        // The click reports the flipped value, false from true, while getSwitchStatus still
        // returns true, so the click alone does not store the new state.
        item.findViewById<View>(R.id.quick_item_switch_view).performClick()
        assertEquals(false, reported)
        assertTrue(item.getSwitchStatus())

        item.setContentStr("08:30")
        // A switch row ignores content text and leaves its content view empty.
        assertEquals("", item.findViewById<TextView>(R.id.quick_item_content_view).text.toString())
    }

    @Test
    fun normalItemHandsItsContentToTheClickListener() {
        val item = CommuteQuickItemView(context)
        item.setContentStr("18:00")
        var clicked: String? = null
        item.setOnClickContentListener(object : CommuteQuickItemView.IClickContentListener {
            override fun onClickContent(content: String) {
                clicked = content
            }
        })
        // The content hot area passes the stored content string to the listener.
        item.findViewById<View>(R.id.quick_item_content_hot_area).performClick()
        assertEquals("18:00", clicked)
        item.setSwitchStatus(true)
        // A content row ignores setSwitchStatus and stays false.
        assertFalse(item.getSwitchStatus())
        item.setSummaryStr(null)
        // A null summary hides the summary view.
        assertEquals(View.GONE, item.findViewById<View>(R.id.quick_item_summary_view).visibility)
    }

    @Test
    fun homeCompanyItemShowsTheHintUntilAnAddressIsSet() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.item_major_name, "Home")
            .addAttribute(R.attr.item_hint, "Set your home")
            .build()
        val item = SugHomeCompanyItemView(context, attrs)
        val content = item.findViewById<TextView>(R.id.home_company_item_content_view)
        assertEquals("Set your home", content.text.toString())
        // Index 2 of compoundDrawables is the right drawable; it is present while the hint shows
        // and removed once content is set.
        assertTrue(content.compoundDrawables[2] != null)
        item.setContent("1 Main St")
        assertEquals("1 Main St", content.text.toString())
        assertTrue(content.compoundDrawables[2] == null)
    }
}
