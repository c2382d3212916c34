/*
 * Tests OrderSortTypeDialog with three sort types and a listener that records each pick in picked
 * as a pair of sortType and index. Clicks go through click(), which idles the main looper so
 * dismissals and fragment transactions finish before any assertion. The first test uses the static
 * show helper. The second builds the dialog, gives it data and a selection before showing, then
 * shows the same instance twice to see what cancel leaves behind.
 */
package com.didi.sdk.business.core.orderselector

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.core.orderselector.model.OrderSelectorSortType
import com.didi.sdk.business.core.orderselector.view.widgets.dialog.OrderSortTypeDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OrderSortTypeDialogTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * The sortType values 1 to 3 differ from the indexes 0 to 2. A recorded pair such as 2 to 1
     * therefore proves both values were passed on.
     */
    private val types = listOf(OrderSelectorSortType(1, "Nearest"), OrderSelectorSortType(2, "Highest fare"), OrderSelectorSortType(3, "Earliest"))
    private val picked = ArrayList<Pair<Int, Int>>()
    private val listener = object : OrderSortTypeDialog.OnSelectedListener {
        // Returns add's Boolean, which the Any? return type accepts.
        override fun onSortTypeSelected(item: OrderSelectorSortType, index: Int): Any? = picked.add(item.sortType to index)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(dialog: OrderSortTypeDialog, id: Int) {
        // performClick runs the click handler right away. The idle that follows lets any dismissal
        // it starts complete.
        dialog.requireView().findViewById<TextView>(id).performClick()
        idle()
    }

    /** The dialog offers the sort types under its title; confirming closes it and hands the type picked and its index on. */
    @Test
    fun confirmHandsThePickedSortTypeOn() {
        val dialog = OrderSortTypeDialog.show(activity.supportFragmentManager, types, listener)
        idle()
        assertEquals(activity.getString(R.string.hh_orderselector_pls_select_order_rank_type),
            dialog.requireView().findViewById<TextView>(R.id.titleView).text.toString())
        // The first picker column shows the type names in list order.
        assertEquals(listOf("Nearest", "Highest fare", "Earliest"), dialog.pickerViews!![0].displayedValues.toList())
        // The picker's height comes from the _167_5_dp dimension resource.
        assertEquals(activity.resources.getDimensionPixelSize(R.dimen._167_5_dp),
            dialog.requireView().findViewById<android.view.View>(R.id.time_picker).layoutParams.height)

        // Index 1 is "Highest fare" with sortType 2, so confirming must record 2 to 1.
        dialog.setSelection(1)
        click(dialog, R.id.confirmBtn)
        assertEquals(listOf(2 to 1), picked)
        // isAdded false shows confirming removed the fragment.
        assertFalse(dialog.isAdded)
    }

    /** Cancel picks nothing and puts back the selection shown at opening, which a later opening shows; a selection set before showing is applied once shown. */
    @Test
    fun cancelRestoresTheOpeningSelection() {
        val dialog = OrderSortTypeDialog(listener)
        dialog.refreshData(types)
        // This selection is set before the dialog has a view. The assertion after showing checks
        // that it was applied once shown.
        dialog.setSelection(2)
        dialog.show(activity.supportFragmentManager, "sort")
        idle()
        assertEquals(2, dialog.selectedIndexes[0])

        // Moves the picker to index 0, then cancels. picked stays empty, and the selection should
        // go back to 2.
        dialog.setSelection(0)
        click(dialog, R.id.cancelBtn)
        assertTrue(picked.isEmpty())

        // Shows the same instance again with the same tag. Confirming without touching the picker
        // records 3 to 2, which proves cancel restored index 2 rather than keeping 0.
        dialog.show(activity.supportFragmentManager, "sort")
        idle()
        click(dialog, R.id.confirmBtn)
        assertEquals(listOf(3 to 2), picked)
    }
}
