/*
 * Exercises the bottom and notice dialogs shown through DialogServiceManager inside a
 * FragmentActivity built for each test. show() attaches a callback that records every button click
 * as "type:scheme:key" in `clicks`, shows the info, and idles the main looper so the fragment is
 * added and its views exist before they are read. Tests then read texts, advance the looper clock
 * for countdowns, send back keys or recreate the page. They check both the recorded clicks and
 * whether the dialog is still added.
 */
package com.didi.sdk.business.view

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.DialogServiceManager
import com.didi.sdk.business.api.DialogServiceProvider.ButtonClickCallback
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment
import com.didi.sdk.business.view.dialog.hh.center_style.NoticeDialogFragment
import com.didi.sdk.foundation.tts.engine.TextToSpeechSynthesizer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    /**
     * Built at field initialization, so each test instance gets its own resumed activity.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val clicks = mutableListOf<String>()

    /**
     * Runs pending main-looper work such as fragment transactions and posted dismissals; without
     * it, adds and removals are not visible yet.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun button(text: String, type: Int, key: String? = null, countDown: Int = 0) =
        DialogButtonInfo.Builder().setText(text).setType(type).build().apply { this.key = key; btnCountDown = countDown }

    private fun show(info: DialogInfo): HHDialogFragment {
        // A click of type 1 with key "yes" is recorded as "1:0:yes"; every click these tests
        // expect carries scheme 0.
        info.btnClickCallback = ButtonClickCallback { type, scheme, key -> clicks += "$type:$scheme:$key" }
        // The cast makes the test fail at once if the registered factory returns some other dialog
        // type.
        val dialog = DialogServiceManager.getInstance().showDialog(activity, info) as HHDialogFragment
        idle()
        return dialog
    }

    private fun HHDialogFragment.text(id: Int) = requireView().findViewById<TextView>(id)

    /** The registered factory shows the bottom dialog: texts, buttons and voice; a click reports its button and closes it. */
    @Test
    fun dialogShowsInfoAndReportsClick() {
        val dialog = show(DialogInfo().apply {
            title = "Go offline?"; content = "You have one {order}"; pageShowTts = "going offline"
            button = listOf(button("Yes", 1, "yes"), button("No", 2))
        })
        assertEquals("Go offline?", dialog.text(R.id.title).text.toString())
        // The braces around "order" in the content are not shown.
        assertEquals("You have one order", dialog.text(R.id.content).text.toString())
        // With two buttons, the third button is hidden.
        assertEquals(View.GONE, dialog.text(R.id.hh_third_button).visibility)
        assertEquals("going offline", TextToSpeechSynthesizer.spoken.last())
        dialog.text(R.id.hh_first_button).performClick()
        idle()
        assertEquals(listOf("1:0:yes"), clicks)
        assertFalse(dialog.isAdded)
    }

    /** The last counting-down button labels the seconds left and acts by itself at zero; with no buttons, "I know". */
    @Test
    fun countdownClicksButtonAndDefaultButton() {
        // B has the longer countdown and is the last counting-down button. After 1.5 s its label
        // shows the seconds left, 1 to 4.
        val dialog = show(DialogInfo().apply { title = "t"; button = listOf(button("A", 1, "a", 3), button("B", 3, "b", 5)) })
        assertTrue(dialog.isDismissTimerRunning())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertTrue(dialog.text(R.id.hh_second_button).text.toString().matches(Regex("B [1-4]s")))
        // By 6.5 s in total, B's 5 s countdown has run out and B has clicked itself. A, counting
        // down 3 s, records nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(listOf("3:0:b"), clicks)
        assertTrue(dialog.isAdded) // type 3 keeps the dialog open

        // A dialog with no buttons gets a single first button labelled with the i_know string.
        val plain = show(DialogInfo().apply { title = "t" })
        assertEquals(activity.getString(R.string.i_know), plain.text(R.id.hh_first_button).text.toString())
    }

    /** Back closes a cancelable dialog as a type-2 click and is swallowed by one that is not; no info: it closes itself. */
    @Test
    fun backKeyAndMissingInfo() {
        val fixed = show(DialogInfo().apply { title = "t"; cancelable = false })
        val back = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)
        // A non-cancelable dialog consumes the back key (returns true), records no click and stays
        // added.
        assertTrue(fixed.onKey(fixed.requireDialog(), KeyEvent.KEYCODE_BACK, back))
        idle()
        assertTrue(fixed.isAdded)
        val open = show(DialogInfo().apply { title = "t" })
        // Without cancelable set, back closes the dialog and is recorded as a type-2 click with a
        // null key.
        open.onKey(open.requireDialog(), KeyEvent.KEYCODE_BACK, back)
        idle()
        assertEquals(listOf("2:0:null"), clicks)
        assertFalse(open.isAdded)

        // Shown with null info, the dialog removes itself once the looper runs.
        val none = HHDialogFragment(null)
        none.show(activity)
        idle()
        assertFalse(none.isAdded)
    }

    /** The intercept card shows its texts and at most ten conditions; its button closes the dialog as a type-2 click. */
    @Test
    fun interceptCardInDialog() {
        // Twelve conditions are sent, but the card lists only the first ten.
        val conditions = JSONArray().apply { repeat(12) { put(JSONObject().put("text", "c$it")) } }
        val data = JSONObject().put("title", "Finish the trip first").put("button", "Details").put("button_url", "kfapp://trip")
            .put("conditions", conditions)
        val dialog = show(DialogInfo().apply {
            // viewType 1 makes the dialog show the intercept card, built from the JSON string in
            // customViewData.
            title = "t"; customView = DialogInfo.CustomView().apply { viewType = 1; customViewData = data.toString() }
        })
        val card = dialog.requireView().findViewById<View>(R.id.custom_view)
        assertEquals(View.VISIBLE, card.visibility)
        assertEquals("Finish the trip first", card.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(10, card.findViewById<RecyclerView>(R.id.mRlv).adapter!!.itemCount)
        card.findViewById<View>(R.id.intercept_button).performClick()
        idle()
        assertEquals(listOf("2:0:null"), clicks)
        assertFalse(dialog.isAdded)
    }

    /** Recreated by the system (e.g. on rotation), the bottom and notice dialogs have lost their callbacks: they close instead of crashing. */
    @Test
    fun dialogsCloseWhenThePageIsRecreated() {
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        HHDialogFragment(DialogInfo().apply { title = "Go offline?" }).show(page.get())
        NoticeDialogFragment(DialogInfo().apply { title = "Notice" }).show(page.get())
        idle()
        // Both dialogs are the only fragments on the page, so the count is 2 before recreation and
        // 0 after.
        assertEquals(2, page.get().supportFragmentManager.fragments.size)

        page.recreate()
        idle()
        assertTrue(page.get().supportFragmentManager.fragments.isEmpty())
    }
}
