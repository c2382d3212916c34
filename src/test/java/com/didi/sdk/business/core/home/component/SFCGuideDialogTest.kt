/*
 * Opens the guide dialog through its static show, which takes only a listener and no activity, and
 * finds it as the single fragment of the resumed activity. It then checks that the dialog can't be
 * cancelled and that its button both reports to the listener and removes the fragment.
 */
package com.didi.sdk.business.core.home.component

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.component.widgets.sfcguide.SFCGuideDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SFCGuideDialogTest {

    /** The guide opens on the top page and can't be cancelled; "I know" tells the listener and closes it. */
    @Test
    fun guideClosesOnlyThroughItsButton() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Counts the listener calls, so the test can check the button reports exactly once.
        var known = 0
        SFCGuideDialog.show(object : SFCGuideDialog.OnOperateListener {
            override fun onClickIKnown() { known++ }
        })
        // Runs the pending main-thread work so the fragment is added and its dialog shown before
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val guide = activity.supportFragmentManager.fragments.single() as SFCGuideDialog
        assertTrue(guide.dialog!!.isShowing)
        // Not cancellable, so back presses and outside touches do not dismiss it.
        assertFalse(shadowOf(guide.dialog).isCancelable)

        guide.requireView().findViewById<android.view.View>(R.id.known_button).performClick()
        // Runs the dismissal, so the fragment is gone by the next check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, known)
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }
}
