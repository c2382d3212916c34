/*
 * Robolectric tests for OrderBoomInterceptDialog. The show helper parses hook info from JSON with
 * Gson, shows the dialog on a fresh FragmentActivity, idles the main looper and binds the dialog's
 * view. The tests check the countdown title, the privilege list, the buttons, closing at the
 * countdown's end and closing on a recreated page. They also check that the shared bizController
 * reports an interception only while the dialog is up.
 */
package com.didi.sdk.business.core.carstatus

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.core.carstatus.api.boom.OrderBoomInterceptor
import com.didi.sdk.business.core.carstatus.api.boom.model.HookInfoBoom
import com.didi.sdk.business.core.carstatus.boom.BoomInterceptDialogBinding
import com.didi.sdk.business.core.carstatus.intercept.OrderBoomInterceptDialog
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The order-boom intercept: privileges under a countdown title; its buttons close it. */
@RunWith(RobolectricTestRunner::class)
class OrderBoomInterceptDialogTest {

    /**
     * One controller object is shared by every test, which is why its listener is reset after
     * each.
     */
    private val controller = OrderBoomInterceptDialog.bizController

    @After
    fun tearDown() = controller.setDialogListener(null)

    private fun show(json: String): Pair<FragmentActivity, BoomInterceptDialogBinding> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        OrderBoomInterceptDialog.show(activity, Gson().fromJson(json, HookInfoBoom::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        // single fails the test when no dialog, or more than one, was added.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<OrderBoomInterceptDialog>().single()
        return activity to BoomInterceptDialogBinding.bind(dialog.requireView())
    }

    private fun shown(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.any { it is OrderBoomInterceptDialog }

    @Test
    fun showsTheCountdownAndTheLeftButtonClosesIt() {
        // A 90 s countdown is 01:30, and the title fills %s with minutes and seconds.
        val (activity, binding) = show("""{"type":1,"title":"Boom ends in %s","countdown":90,"left_button_text":"Stay",
            "right_button_text":"Go","privilege_info_list":[{"title":"Double pay"}]}""")
        assertTrue(controller.isIntercepted())
        // The pattern accepts 01:20 to 01:39, leaving room for ticks that pass before the check.
        assertTrue(binding.titleView.text.toString().matches(Regex("Boom ends in 01:[23]\\d")))
        // One privilege entry gives one row in the list.
        assertEquals(1, binding.privilegeList.adapter!!.itemCount)
        binding.leftButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(shown(activity))
        // Closing through a button also ends the interception.
        assertFalse(controller.isIntercepted())
    }

    /** A listener hears the buttons (3: right); the countdown's end closes the dialog with no button. */
    @Test
    fun aListenerHearsTheButtonsAndTheCountdownClosesIt() {
        val heard = mutableListOf<Int>()
        controller.setDialogListener(object : OrderBoomInterceptor.OnDialogListener {
            override fun onButtonClick(type: Int, extras: Bundle) { heard.add(type) }
        })
        // No countdown is given here, so only the button closes the dialog.
        val (first, binding) = show("""{"type":1,"title":"Boom"}""")
        binding.rightButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The right button reports type 3.
        assertEquals(listOf(3), heard)
        assertFalse(shown(first))

        val (second, _) = show("""{"type":3,"title":"Starts in %s","countdown":2,"single_button_text":"Remind me"}""")
        // Three seconds of looper time pass the 2 s countdown.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        assertFalse(shown(second))
        // Closing at the countdown's end calls no button callback, so the list is unchanged.
        assertEquals(listOf(3), heard)
    }

    /** A countdown that ends while the page is in the background closes the dialog instead of crashing. */
    @Test
    fun theCountdownClosesItWhileThePageIsStopped() {
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        OrderBoomInterceptDialog.show(page.get(), Gson().fromJson("""{"type":1,"title":"Ends in %s","countdown":2}""", HookInfoBoom::class.java))
        shadowOf(Looper.getMainLooper()).idle()

        // Once stopped, the activity has saved its state, so the countdown's end must close the
        // dialog in a way the fragment manager still allows.
        page.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        assertFalse(shown(page.get()))
        assertFalse(controller.isIntercepted())
    }

    /** Recreated by the system (e.g. on rotation), the dialog has lost its hook info: it closes instead of crashing. */
    @Test
    fun closesWhenThePageIsRecreated() {
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        OrderBoomInterceptDialog.show(page.get(), Gson().fromJson("""{"type":1,"title":"Boom"}""", HookInfoBoom::class.java))
        shadowOf(Looper.getMainLooper()).idle()

        page.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(shown(page.get()))
        // The interception is released too, not left set by the lost dialog.
        assertFalse(controller.isIntercepted())
    }
}
