/*
 * Checks that CustomTagFlowLayout turns each TagInfo into a TagView child in list order, and that
 * the tag's fields set the icon's visibility, the text padding and the text colour.
 */
package com.peltelin.driver.ui.tag

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.didi.sdk.tools.widgets.tag.TagInfo
import com.peltelin.driver.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CustomTagFlowLayoutTest {

    /** Each tag shows as a chip; one with an icon shows it, one without pads its text instead; a bad colour falls back to white. */
    @Test
    fun tagsShowAsChips() {
        val layout = CustomTagFlowLayout(RuntimeEnvironment.getApplication())
        // The icon URL points at a local port that no shown code serves, so the test checks only
        // that the icon view is shown, not that an image loads.
        layout.setTags(listOf(
            TagInfo().apply { text = "Airport"; textColor = "#FF0000"; iconUrl = "http://localhost:1/i.png" },
            TagInfo().apply { text = "Night"; textColor = "bad" }
        ))
        val first = layout.getChildAt(0) as TagView
        val second = layout.getChildAt(1) as TagView
        assertEquals("Airport", first.findViewById<TextView>(R.id.tv_tip).text.toString())
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.iv_icon).visibility)
        // With its icon visible, the first tag's text gets no left padding; the second tag has no
        // icon and must get positive padding instead.
        assertEquals(0, first.findViewById<TextView>(R.id.tv_tip).paddingLeft)
        assertEquals(View.GONE, second.findViewById<View>(R.id.iv_icon).visibility)
        // "bad" cannot be parsed as a colour, so the expected text colour is white.
        assertEquals(Color.WHITE, second.findViewById<TextView>(R.id.tv_tip).currentTextColor)
        assertEquals(true, second.findViewById<TextView>(R.id.tv_tip).paddingLeft > 0)
    }
}
