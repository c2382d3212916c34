/*
 * Hosts SFCUnavailableFragment in a bare FragmentActivity and drives it through two shared
 * singletons: HomeApiProxy's notice and HomeContainerManager's title bar height. The notice text
 * must appear in empty_text once the main looper idles, and a title bar height must become the
 * content view's top margin. After the fragment is removed, a new height must leave the old margin
 * in place, which shows the page stops listening.
 */
package com.didi.sdk.business.core.sfc

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.core.home.api.HomeApiProxy
import com.didi.sdk.business.core.home.api.model.HomeNotice
import com.didi.sdk.business.core.home.util.HomeContainerManager
import com.didi.sdk.business.core.sfc.home.view.fragment.SFCUnavailableFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The carpool unavailable page shows the home container's notice and follows its title bar. */
@RunWith(RobolectricTestRunner::class)
class SFCUnavailablePageTest {

    @Test
    fun noticeOfTheHomeContainerIsShownAndTheTitleBarMovesTheContent() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = SFCUnavailableFragment.newInstance()
        // commitNow creates the view right away, so the notice update has a view to fill.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        HomeApiProxy.getInstance().updateNotice(HomeNotice().apply { content = HomeNotice.Content().apply { text = "closed today" } })
        // The notice reaches the view through a posted task, which runs only when the looper
        // idles.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("closed today", page.requireView().findViewById<TextView>(R.id.empty_text).text.toString())

        HomeContainerManager.onTitleBarHeightChanged(42)
        val content = page.requireView().findViewById<android.view.View>(R.id.content_view)
        assertEquals(42, (content.layoutParams as android.view.ViewGroup.MarginLayoutParams).topMargin)

        activity.supportFragmentManager.beginTransaction().remove(page).commitNow()
        HomeContainerManager.onTitleBarHeightChanged(7)
        assertEquals(42, (content.layoutParams as android.view.ViewGroup.MarginLayoutParams).topMargin)
        // The manager is shared across tests, so the height goes back to 0.
        HomeContainerManager.onTitleBarHeightChanged(0)
    }
}
