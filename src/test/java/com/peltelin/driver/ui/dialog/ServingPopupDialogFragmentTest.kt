/*
 * Shows ServingPopupDialogFragment on a Robolectric FragmentActivity from parsed
 * RecommendPsgResponse data and checks its close text and close broadcast. It also checks that the
 * pop-up comes back with its web page after the activity is recreated. `startFragment` is given
 * only the data, and each test then drains the main looper so the fragment transaction commits
 * before the fragment manager is inspected.
 */
package com.peltelin.driver.ui.dialog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.tools.BroadcastHelper
import com.google.gson.Gson
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.util.ServingUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServingPopupDialogFragmentTest {

    /** The pop-up shows the page with its close text (the default one when none is given); closing tells the serving pages. */
    @Test
    fun popupShowsThePageAndClosing() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var closed = 0
        // Counts every ACTION_SERVING_POPUP_CLOSED broadcast, so the later assertion proves
        // exactly one was sent per close.
        BroadcastHelper.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { closed++ }
        }, ServingUtil.ACTION_SERVING_POPUP_CLOSED)
        // `title_txt` is empty, so the close label must fall back to the default string asserted
        // below.
        val data = Gson().fromJson("""{"url":"http://localhost:1/p.html","ratio":1.25,"msg":{"title_txt":""}}""", RecommendPsgResponse.Data::class.java)

        // No host is passed; the pop-up still lands on the activity built above, as the lookup
        // below requires.
        ServingPopupDialogFragment.startFragment(data)
        shadowOf(Looper.getMainLooper()).idle()
        // `single()` fails when the pop-up is missing or was added twice.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<ServingPopupDialogFragment>().single()
        val close = dialog.requireView().findViewById<TextView>(R.id.iv_close)
        assertEquals(activity.getString(R.string.hh_serving_popup_dialog_close), close.text.toString())

        close.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, closed)
        // After closing, no pop-up fragment is left in the activity's fragment manager.
        assertTrue(activity.supportFragmentManager.fragments.none { it is ServingPopupDialogFragment })
    }

    /** Recreated with the pop-up data still there (e.g. on rotation), the pop-up shows a fresh page instead of crashing. */
    @Test
    fun popupShowsItsPageAgainWhenThePageIsRecreated() {
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // This data has no `msg` object at all.
        val data = Gson().fromJson("""{"url":"http://localhost:1/p.html","ratio":1.25}""", RecommendPsgResponse.Data::class.java)
        ServingPopupDialogFragment.startFragment(data)
        shadowOf(Looper.getMainLooper()).idle()

        // Recreation destroys and rebuilds the activity; the restored pop-up must rebuild its
        // child web page.
        page.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // `page.get()` returns the new activity instance created by `recreate`, not the first one.
        val dialog = page.get().supportFragmentManager.fragments.filterIsInstance<ServingPopupDialogFragment>().single()
        assertTrue(dialog.childFragmentManager.fragments.single() is ServingPopupWebViewFragment)
    }
}
