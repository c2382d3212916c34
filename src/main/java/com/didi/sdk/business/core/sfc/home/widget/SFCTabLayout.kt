/*
 * Builds one equal-width TextView per tab and keeps their highlight in step with a ViewPager2: a
 * tap sets the pager's current item, and the pager's page-selected callback restyles every tab.
 * setup may be called again, because it first unregisters the callback from the pager it held
 * before replacing the views.
 */
package com.didi.sdk.business.core.sfc.home.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.model.TabItem
import com.didi.sdk.tools.utils.ktx.colorOf

/** The order area's tabs: one title a tab, the selected one highlighted; a tap turns the pager. */
class SFCTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * The pager the callback is registered on, kept only so the next setup can unregister it from
     * the old pager.
     */
    private var pager: ViewPager2? = null
    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = select(position)
    }

    fun setup(viewPager: ViewPager2, tabs: List<TabItem>) {
        // Without this, a pager from an earlier setup would keep calling select on this row.
        pager?.unregisterOnPageChangeCallback(pageCallback)
        pager = viewPager
        removeAllViews()
        tabs.forEachIndexed { index, tab ->
            addView(TextView(context).apply {
                text = tab.name
                gravity = Gravity.CENTER
                // The index is captured per tab, so tapping the third tab sets currentItem to 2,
                // and the pager's callback then calls select(2).
                setOnClickListener { viewPager.currentItem = index }
            }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        viewPager.registerOnPageChangeCallback(pageCallback)
        // Styles the page the pager already shows, so the row is right before any page change is
        // reported.
        select(viewPager.currentItem)
    }

    private fun select(position: Int) {
        // Each child is cast to TextView, which holds because setup adds nothing else; a position
        // outside 0 until childCount leaves every tab unselected.
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).apply {
                isSelected = i == position
                setTextColor(colorOf(if (i == position) R.color.primary_color else R.color.hh_sfc_text_main))
                typeface = if (i == position) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
        }
    }
}
