/*
 * Robolectric tests on a bare FragmentActivity. One shows and hides the permission banner through
 * MapPermissionDescUtil. The others show a ConfirmDialogFragment and check its text, its confirm
 * callback, and that a recreated page drops it. Each dialog test idles the main looper after show
 * so the fragment transaction has run before the view is read.
 */
package com.didi.map.lib.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.didi.map.lib.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class MapDialogsTest {

    @Test
    fun permissionBannerShowsOnTheDecorViewAndHides() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val decor = activity.window.decorView as ViewGroup
        MapPermissionDescUtil.showPermissionDesc(activity, "", "no name")
        // The banner is looked up on the window's decor view, and a blank permission name puts
        // nothing there.
        assertNull(decor.findViewById<View>(R.id.permission_name))

        MapPermissionDescUtil.showPermissionDesc(activity, "Location", "to show where you are")
        assertEquals("Location", decor.findViewById<TextView>(R.id.permission_name).text.toString())
        // Hiding takes no activity, yet the banner must be gone from this decor view afterwards.
        MapPermissionDescUtil.hidePermissionDesc()
        assertNull(decor.findViewById<View>(R.id.permission_name))
    }

    @Test
    fun confirmDialogShowsTextsAndCallsTheListener() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var clicked: Any? = null
        val dialog = ConfirmDialogFragment.newInstance(ConfirmDialogFragment.Params().apply {
            title = "Open location"
            confirmText = "Go"
            confirmListener = ConfirmDialogFragment.ClickListener { fragment, _ -> clicked = fragment }
        })
        dialog.show(activity.supportFragmentManager, "confirm")
        // show commits asynchronously; without idling, requireView would find no view yet.
        shadowOf(Looper.getMainLooper()).idle()

        val root = dialog.requireView()
        assertEquals("Open location", root.findViewById<TextView>(R.id.title).text.toString())
        root.findViewById<TextView>(R.id.confirm).performClick()
        // The listener's first argument is the dialog fragment itself.
        assertSame(dialog, clicked)
    }

    /** Recreated by the system (e.g. on rotation), the dialog has lost its params: it closes instead of crashing. */
    @Test
    fun confirmDialogClosesWhenThePageIsRecreated() {
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        ConfirmDialogFragment.newInstance(ConfirmDialogFragment.Params().apply { title = "Open location" })
            .show(page.get().supportFragmentManager, "confirm")
        shadowOf(Looper.getMainLooper()).idle()

        // recreate destroys the activity and builds a new one from its saved state, so any
        // restored dialog would live in the new activity's fragment manager.
        page.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.get().supportFragmentManager.fragments.none { it is ConfirmDialogFragment })
    }
}
