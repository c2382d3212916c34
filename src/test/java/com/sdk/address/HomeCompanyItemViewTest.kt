/*
 * Two checks on the address module. HomeCompanyItemView changes which tap area responds depending
 * on whether an address is set. PoiSelectorTrack records a home-selection event that carries the
 * place's fields.
 */
package com.sdk.address

import android.view.View
import org.robolectric.RuntimeEnvironment
import com.didichuxing.omega.sdk.init.OmegaSDK
import com.sdk.address.commute.view.HomeCompanyItemView
import com.sdk.address.util.PoiSelectorTrack
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.common.RpcCommonPoi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeCompanyItemViewTest {

    @Test
    fun anUnsetAddressOffersToSetItAndASetOneToReviseIt() {
        val view = HomeCompanyItemView(RuntimeEnvironment.getApplication())
        val clicks = mutableListOf<String>()
        // Item type 3 is handed back in every callback, so the recorded clicks read set3 or menu3.
        view.initView(3, object : HomeCompanyItemView.IClickHomeCompanyItemCallback {
            override fun onClickToSet(itemType: Int) { clicks += "set$itemType" }
            override fun onClickMenu(itemType: Int) { clicks += "menu$itemType" }
        })
        // With no address, only the to-set area is expected to respond, so of the next two clicks
        // only set3 is recorded.
        view.updateViewWithData(null)
        view.findViewById<View>(R.id.home_company_item_to_set_hot_area).performClick()
        view.findViewById<View>(R.id.home_company_item_revise_hot_area).performClick()
        // Once an address is set, the to-set view is hidden and only the revise area responds,
        // which adds menu3.
        view.updateViewWithData(RpcCommonPoi().apply { displayName = "Home" })
        assertEquals(View.GONE, view.findViewById<View>(R.id.home_company_item_to_set_view).visibility)
        view.findViewById<View>(R.id.home_company_item_to_set_hot_area).performClick()
        view.findViewById<View>(R.id.home_company_item_revise_hot_area).performClick()
        assertEquals(listOf("set3", "menu3"), clicks)
    }

    @Test
    fun choosingHomeIsTrackedWithThePlace() {
        val poi = RpcCommonPoi().apply { poi_id = "p1"; address = "No. 1 Road"; latitude = 39.9; longitude = 116.4 }
        PoiSelectorTrack.trackHomeSelect(PoiSelectParam<Any, Any>().apply { callerId = "driver" }, poi)
        // Takes the last event with this id from OmegaSDK.getEvents(), so events recorded earlier
        // do not affect the checks.
        val event = OmegaSDK.getEvents().last { it.eventId == "didisix_destconfirm_tohmaddr_ck" }
        assertEquals("p1", event.attrs["poi_id"])
        // display_name is expected to be the fixed value home, not the address text.
        assertEquals("home", event.attrs["display_name"])
        // Only the presence of the latitude key is checked, not its value.
        assertTrue(event.attrs.containsKey("poi_lat"))
    }
}
