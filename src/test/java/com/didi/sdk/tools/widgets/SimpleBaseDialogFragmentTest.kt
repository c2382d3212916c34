/*
 * Shows a SimpleBaseDialogFragment, configured through DialogConfig.build, inside a Robolectric
 * activity. It checks that the config sets the window's gravity and width and leaves the height
 * wrapping. It also checks that the back key goes to backListener, whose true result keeps the
 * dialog showing.
 */
package com.didi.sdk.tools.widgets

import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.tools.widgets.hundredfiftyeightagbrxjr.SimpleBaseDialogFragment
import com.didi.sdk.tools.widgets.hundredfiftyeightagbrxjr.SimpleBaseDialogFragment.DialogConfig.DialogDirection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SimpleBaseDialogFragmentTest {

    @Test
    fun configShapesTheWindowAndItsBackListenerKeepsTheDialog() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var backs = 0
        val fragment = SimpleBaseDialogFragment()
        fragment.setConfig(SimpleBaseDialogFragment.DialogConfig.build {
            dialogDirection = DialogDirection.CENTER
            width = 300
            // Returning true consumes the back press, so the dialog stays open, as the test
            // asserts at the end.
            backListener = { backs++; true }
        })
        fragment.show(activity.supportFragmentManager, "dialog")
        // show commits the fragment transaction later, so idling the main looper is needed before
        // fragment.dialog is non-null.
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = fragment.dialog!!
        assertEquals(listOf(Gravity.CENTER, 300), listOf(dialog.window!!.attributes.gravity, dialog.window!!.attributes.width))
        // the config sets no height: the window wraps its content
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, dialog.window!!.attributes.height)
        // Only a key-up event is sent, so the listener is called once.
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertEquals(1, backs)
        assertTrue(dialog.isShowing)
    }
}
