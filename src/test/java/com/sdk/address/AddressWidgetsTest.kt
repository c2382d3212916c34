/*
 * Exercises the address pages' widgets on a plain Robolectric Activity with a shared, initially
 * empty PoiSelectParam. The tests check the waypoint header, the list header's switch and tips
 * bar, the home and company rows, the suggestion adapter and the highlight helper. Each widget
 * reports through a listener or presenter that appends to a list, and the test compares that list,
 * so both order and count are checked. JUnit builds a new test object per test, so the activity
 * and `param` are fresh each time.
 */
package com.sdk.address

import android.app.Activity
import com.sdk.address.address.PoiSelectActivity
import com.sdk.address.address.bottom.BottomAddressRvHeaderLayout
import com.sdk.address.address.view.PoiSugAdapter
import com.sdk.address.address.widget.SubPoiView
import com.sdk.poibase.model.RpcPoiExtendInfo
import com.sdk.poibase.model.poi.AddressAttribute
import com.sdk.poibase.model.recsug.RpcRecSug
import com.sdk.address.address.confirm.search.manager.SearchConfirmManager
import com.sdk.address.address.widget.CommonAddressView
import com.sdk.address.waypointV6.widget.WayPointHeaderViewV6
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.WayPointDataPair
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.RpcPoiBaseInfo
import com.sdk.poibase.model.common.RpcCommonPoi
import com.sdk.poibase.model.recsug.TipsBarInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The address pages' own widgets: waypoint editor, list header, home and company rows. */
@RunWith(RobolectricTestRunner::class)
class AddressWidgetsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val param = PoiSelectParam<Any, Any>()

    /**
     * Builds a waypoint whose city id is ten times its type, so each row has its own name and
     * city.
     */
    private fun point(type: Int, name: String) = WayPointDataPair(type, false, RpcPoi().apply {
        base_info = RpcPoiBaseInfo().apply { displayname = name; city_id = type * 10 }
    })

    /** Typing goes to the presenter with the row's type; deleting leaves the other rows. */
    @Test
    fun waypointEditsAndDeletesReachThePresenter() {
        // The list order is 1, 3, 2, so the header's child at index 1 is row "B" of type 3.
        param.wayPointDataPairList.addAll(listOf(point(1, "A"), point(3, "B"), point(2, "C")))
        val calls = ArrayList<String>()
        val header = WayPointHeaderViewV6(activity)
        header.setData(param, object : WayPointHeaderViewV6.Presenter {
            override fun onAddressTextChanged(addressType: Int, param: PoiSelectParam<*, *>, text: String) { calls += "addr $addressType $text" }
            override fun onCityTextChanged(addressType: Int, text: String) { calls += "city $addressType $text" }
            override fun onAddressDeleted() { calls += "deleted" }
        })
        (header.getChildAt(1) as com.sdk.address.waypointV6.widget.WayPointCityAndAddressContainerV6).apply {
            addressEdit.requestFocus()
            addressEdit.setText("Bx")
            deleteView.performClick()
        }
        // Typing is reported once, with the row's type 3 and the full text "Bx", and is followed
        // by the delete.
        assertEquals(listOf("addr 3 Bx", "deleted"), calls)
        // Deleting removes the row from `param`'s own list and keeps the order of the rows that
        // are left.
        assertEquals(listOf(1, 2), param.wayPointDataPairList.map { it.addressType })
        assertEquals(2, header.childCount)
        // With two rows left, the first row's delete button is hidden.
        assertEquals(android.view.View.GONE, (header.getChildAt(0) as com.sdk.address.waypointV6.widget.WayPointCityAndAddressContainerV6).deleteView.visibility)
    }

    @Test
    fun headerSwitchFlipsAndTipsBarSearchesTheRegisteredPage() {
        val header = BottomAddressRvHeaderLayout(activity)
        val switched = ArrayList<Boolean>()
        header.switchListener = object : BottomAddressRvHeaderLayout.OnSwitchChangedListener {
            override fun onSwitchChanged(param: PoiSelectParam<*, *>, checked: Boolean, switch: BottomAddressRvHeaderLayout.HeaderSwitch) { switched += checked }
        }
        // The switch starts unchecked, so one click on its parent must report `true` once and
        // leave it checked.
        header.setSwitch(param, "Show", false)
        (header.switch.parent as android.view.View).performClick()
        assertEquals(listOf(true), switched)
        assertTrue(header.switch.isChecked)

        val page = ArrayList<String>()
        // The page is registered under "s1", the same key passed to `setSugTipsBar`, so the tips
        // bar reaches it.
        SearchConfirmManager.register("s1", object : SearchConfirmManager.Page {
            override fun startSearch(param: PoiSelectParam<*, *>) { page += "search" }
            override fun setButtonVisible(visible: Boolean) { page += "button $visible" }
        })
        // The finally block unregisters "s1" even when an assertion fails.
        try {
            header.setSugTipsBar(param, TipsBarInfo().apply { content = "tip"; showButton = true }, "s1")
            ((header.getChildAt(0) as android.view.ViewGroup).getChildAt(1)).performClick()
            // `showButton = true` first sets the button visible; the click on the tips bar's
            // second child then starts the search.
            assertEquals(listOf("button true", "search"), page)
        } finally {
            SearchConfirmManager.unregister("s1")
        }
    }

    /** A set home is handed on; an unset company opens the picker for type 4. */
    @Test
    fun commonAddressRowsHandOnOrPick() {
        val view = CommonAddressView(activity)
        val selected = ArrayList<RpcCommonPoi?>()
        view.onPoiSelectedListener = object : CommonAddressView.OnPoiSelectedListener {
            override fun onPoiSelected(poi: RpcCommonPoi?) { selected += poi }
        }
        val home = RpcCommonPoi().apply { type = 3; displayName = "H" }
        // Home is set, type 3 with a name, while the company argument is null.
        view.setCommonPoi(param, home, null)
        view.findViewById<android.view.View>(R.id.common_address_home).performClick()
        view.findViewById<android.view.View>(R.id.common_address_company).performClick()
        // Only the home click reached the listener; the unset company row gave no callback.
        assertEquals(listOf<RpcCommonPoi?>(home), selected)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PoiSelectActivity::class.java.name, started.intent.component!!.className)
        // The picker's parameter asks for type 4, while the caller's `param` keeps type 1.
        assertEquals(4, (started.intent.getSerializableExtra(PoiSelectParam.EXTRA_ADDRESS_PARAM) as PoiSelectParam<*, *>).addressType)
        assertEquals(1, param.addressType)
    }

    /** A suggestion row: name, highlighted address, distance; taps, child taps and delete are reported. */
    @Test
    fun suggestionRowShowsThePlaceAndReportsItsTaps() {
        val sub = RpcPoi().apply { base_info = RpcPoiBaseInfo().apply { displayname = "Gate"; fullname = "Station Gate" } }
        val poi = RpcPoi().apply {
            base_info = RpcPoiBaseInfo().apply { displayname = "Station"; address = "1 Main St" }
            extend_info = RpcPoiExtendInfo().apply {
                distance = "2km"; pointOpType = "1"
                // The mark starts at index 2 with length 4 inside "1 Main St" and must give
                // exactly one colour span.
                address_attribute = arrayListOf(AddressAttribute().apply { location = 2; length = 4 })
            }
            sub_poi_list = arrayListOf(sub)
        }
        val adapter = PoiSugAdapter(activity)
        val actions = ArrayList<String>()
        adapter.setData(true, arrayListOf(poi), RpcRecSug.RecSugType.SUG)
        // The reported poi's display name, its position and the sub-position are logged; a
        // whole-row tap gives a sub-position of -1.
        adapter.setActionListener { _, p, _, position, subPosition -> actions += "${p.base_info.displayname} $position $subPosition" }
        adapter.setDeleteListener { actions += "delete ${it.base_info.displayname}" }
        val row = adapter.getView(0, null, android.widget.FrameLayout(activity))
        assertEquals("Station", row.findViewById<android.widget.TextView>(R.id.sug_name).text.toString())
        val address = row.findViewById<android.widget.TextView>(R.id.sug_addr).text as android.text.Spanned
        assertEquals(1, address.getSpans(0, address.length, android.text.style.ForegroundColorSpan::class.java).size)
        assertEquals(android.view.View.VISIBLE, row.findViewById<android.view.View>(R.id.sug_distance).visibility)
        row.findViewById<android.view.View>(R.id.button_delete).performClick()
        // A sub-place tap reports the name "Station Gate", the sub-place's full name rather than
        // its display name "Gate", at sub-position 0.
        row.findViewById<SubPoiView>(R.id.view_subpoi).getChildAt(0).performClick()
        val down = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10f, 10f, 0)
        val up = android.view.MotionEvent.obtain(0, 1, android.view.MotionEvent.ACTION_UP, 10f, 10f, 0)
        // A down and up at the same point count as a tap on the row, reported last as "Station 0
        // -1".
        row.onTouchEvent(down)
        row.onTouchEvent(up)
        assertEquals(listOf("delete Station", "Station Gate 0 0", "Station 0 -1"), actions)
    }

    /** A suggestion with highlight marks but no address still shows, with an empty address. */
    @Test
    fun suggestionWithMarksButNoAddressShowsAnEmptyAddress() {
        val poi = RpcPoi().apply {
            base_info = RpcPoiBaseInfo().apply { displayname = "Station" }
            extend_info = RpcPoiExtendInfo().apply {
                // A mark from 0 with length 2 is given, but there is no address to mark.
                address_attribute = arrayListOf(AddressAttribute().apply { location = 0; length = 2 })
            }
        }
        val adapter = PoiSugAdapter(activity)
        adapter.setData(false, arrayListOf(poi), RpcRecSug.RecSugType.SUG)
        val row = adapter.getView(0, null, android.widget.FrameLayout(activity))
        // The row is still built, with an empty address text.
        assertEquals("", row.findViewById<android.widget.TextView>(R.id.sug_addr).text.toString())
    }

    /** Typed text with brackets is highlighted as written. */
    @Test
    fun typedTextWithBracketsIsHighlightedAsWritten() {
        // "(B)" is matched as literal text: in "Exit (B)" it runs from index 5 up to 8, end
        // exclusive, as the assertions check.
        val text = com.sdk.address.util.AddressTextUtil.highlightText(android.graphics.Color.RED, "Exit (B)", "(B)")
        val span = text.getSpans(0, text.length, android.text.style.ForegroundColorSpan::class.java).single()
        assertEquals(5, text.getSpanStart(span))
        assertEquals(8, text.getSpanEnd(span))
    }
}
