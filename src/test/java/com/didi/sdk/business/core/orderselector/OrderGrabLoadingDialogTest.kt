/*
 * Shows OrderGrabLoadingDialog through the activity's fragment manager. It then moves the main
 * looper forward by fixed amounts and reads loading_text after each one. Posted and delayed work
 * runs only when the test idles the looper. That lets the text be pinned at 0 ms, 1000 ms and 6000
 * ms after showing.
 */
package com.didi.sdk.business.core.orderselector

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.core.orderselector.view.widgets.dialog.OrderGrabLoadingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OrderGrabLoadingDialogTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * requireView throws if the dialog's view has not been created yet. Callers must idle the
     * looper after show first.
     */
    private fun tips(dialog: OrderGrabLoadingDialog) =
        dialog.requireView().findViewById<TextView>(R.id.loading_text).text.toString()

    /** The dialog plays its steps in turn, each for its time, and stays on the last; an assigned order ends on "dispatching". */
    @Test
    fun loadingStepsFollowEachOtherAndEndByDispatchType() {
        val grab = OrderGrabLoadingDialog.show(activity.supportFragmentManager, 0)
        // Runs the pending show transaction so the dialog's view exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.hh_orderselector_grab_loading_confirming), tips(grab))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(activity.getString(R.string.hh_orderselector_grab_loading_grabbing), tips(grab))
        // Another 5000 ms (6000 ms in all) still shows the grabbing text, which checks that the
        // last step stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000))
        assertEquals(activity.getString(R.string.hh_orderselector_grab_loading_grabbing), tips(grab))
        assertFalse(grab.isCancelable)
        grab.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // A second dismiss on an already dismissed dialog must not throw.
        grab.dismiss()

        // The second argument 1 picks the assigned-order flow; 0 above ended on grabbing.
        val assigned = OrderGrabLoadingDialog.show(activity.supportFragmentManager, 1)
        // This idle also commits the show transaction, so no separate idle() is needed before
        // reading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(activity.getString(R.string.hh_orderselector_grab_loading_dispatching), tips(assigned))
    }
}
