/*
 * Tests CountyOrder, parsed by Gson from a setting_items payload. order() fills in the
 * county-region switch and one preselected county, "North". The test feeds H5 payloads to
 * updateCountyInfoByH5 and checks the selection description, the callback JSON and the submit
 * value derived from them.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.core.modesettings.model.CountyOrder
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CountyOrderTest {

    private fun order(switch: Int) = Gson().fromJson("""{"setting_items":{"county_region":{"switch":$switch,
        "county_info":{"choose_county_info":{"county_region_list":[{"county_id":"1","county_desc":"North"}]}}}}}""",
        CountyOrder::class.java)

    /** H5 replaces the selection only with a payload carrying one; it is submitted only while the switch is on. */
    @Test
    fun selectionFromH5IsKeptAndSubmittedOnlyWhileTheRegionIsOn() {
        val on = order(1)
        // A payload without county_order_info leaves the current selection as it was.
        on.updateCountyInfoByH5("""{"other":1}""")
        on.updateCountyInfoByH5("""{"county_order_info":{"county_region_list":[{"county_id":"2","county_desc":"East"},
            {"county_id":"3","county_desc":""},{"county_id":"4","county_desc":"West"}]}}""")
        val info = on.settingItems!!.countyRegion!!.countyInfo!!
        // The entry with an empty description is left out, and the rest are joined with "、" after
        // "Selected: ".
        assertEquals("Selected: East、West", info.getChooseCountyDescResult())
        // The callback JSON wraps the submit value as its single field. For {"k":V}, the text
        // after the first colon is V}, which equals the submit value plus "}".
        assertEquals(on.getH5CallbackCountyInfoJson()!!.substringAfter(":"), on.getSubmitSelectCountyValues() + "}")
        // With the switch at 0 nothing is submitted, giving an empty string.
        assertEquals("", order(0).getSubmitSelectCountyValues())
    }
}
