/*
 * Robolectric tests that PoiSelectParam.toParamMap turns the caller, product, current address,
 * search flag and a UserInfoProvider into snake_case request keys, leaving out empty user values
 * and an unset search flag, and that copy() shares its way-point list.
 */
package com.sdk.poibase

import com.sdk.poibase.model.RpcPoiBaseInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PoiSelectParamTest {

    @Test
    fun paramMapCarriesCallerLocationAndSignedInUser() {
        val param = PoiSelectParam<Any, Any>().apply {
            callerId = "driver"
            productid = 260
            currentAddress = RpcPoiBaseInfo().apply { lat = 39.9; lng = 116.4; city_id = 1 }
            isSearch = 1
            getUserInfoCallback = object : UserInfoProvider {
                override fun getToken() = "tk"
                override fun getUserId() = "u1"
            }
        }
        val map = param.toParamMap(RuntimeEnvironment.getApplication())
        assertEquals("driver", map["caller_id"])
        // productid stays an Int in the map, so it equals the boxed 260 and not a string "260".
        assertEquals(260, map["productid"])
        assertEquals(39.9, map["lat"])
        assertEquals("tk", map["token"])
        assertEquals("u1", map["user_id"])
        // Setting isSearch to 1 gives is_search 1, and the next test shows the key is missing when
        // isSearch is left unset.
        assertEquals(1, map["is_search"])
    }

    @Test
    fun emptyUserAndNoForcedSearchAreLeftOut() {
        val param = PoiSelectParam<Any, Any>().apply {
            // Empty strings, not nulls, are enough to keep token and user_id out of the map.
            getUserInfoCallback = object : UserInfoProvider {
                override fun getToken() = ""
                override fun getUserId() = ""
            }
        }
        val map = param.toParamMap(RuntimeEnvironment.getApplication())
        assertFalse(map.containsKey("token"))
        assertFalse(map.containsKey("user_id"))
        assertFalse(map.containsKey("is_search"))
    }

    @Test
    fun copyIsShallowAndSharesWayPoints() {
        val param = PoiSelectParam<Any, Any>()
        // assertSame checks identity: copy() hands back the very same list object, so changing the
        // way points through one param changes them for the other.
        assertSame(param.wayPointDataPairList, param.copy().wayPointDataPairList)
        // A fresh param with no start address set reports isStartPoiAddressValid as false.
        assertFalse(param.isStartPoiAddressValid)
    }
}
