/*
 * Checks how MapVendorSelector picks a map vendor from the requested one and the host's package
 * name, how a toggle changes that pick, and how NavigationDelegateFactory builds an adapter for a
 * map's vendor. The toggle store is cleared after each test, so a toggle set in one test does not
 * carry over to the next.
 */
package com.didi.common.navigation

import android.content.Context
import android.content.ContextWrapper
import com.didi.common.map.Map
import com.didi.common.map.MapVendor
import com.didi.common.maptype.MapVendorSelector
import com.didi.common.navigation.adapter.didiadapter.DiDiNavigationNewApi
import com.didi.common.navigation.adapter.emptyadapter.EmptyNavigation
import com.didichuxing.apollo.sdk.ApolloSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MapVendorTest {

    private val app: Context get() = RuntimeEnvironment.getApplication()

    /**
     * The wrapper returns itself as the application context, so code that reads the package name
     * there still gets the given name.
     */
    private fun hostPackage(name: String) = object : ContextWrapper(app) {
        override fun getApplicationContext(): Context = this
        override fun getPackageName() = name
    }

    @After
    fun tearDown() = ApolloSdk.clear()

    @Test
    fun thisAppKeepsTheDefaultVendor() {
        // For the test app's own package the requested vendor comes back unchanged.
        assertEquals(MapVendor.GOOGLE, MapVendorSelector.resolveVendor(MapVendor.GOOGLE, app))
        // A null vendor with a null context resolves to the default vendor.
        assertEquals(MapVendor.DIDI, MapVendorSelector.resolveVendor(null, null))
        assertFalse(MapVendorSelector.isGoogleTileEnabled(app))
    }

    @Test
    fun hostPackagesAndTogglesPickTheVendor() {
        // For this host package the requested vendor is replaced, and Google tiles are switched
        // on.
        assertEquals(MapVendor.DIDI, MapVendorSelector.resolveVendor(MapVendor.DMAP_ONLY, hostPackage("com.sdu.didi.psnger")))
        assertTrue(MapVendorSelector.isGoogleTileEnabled(hostPackage("com.sdu.didi.psnger")))
        assertEquals(MapVendor.GOOGLE, MapVendorSelector.resolveVendor(MapVendor.DIDI, hostPackage("com.app99.driver")))

        // For this host the result depends on the toggle: the same request resolves to one vendor
        // before the toggle is set and to another after it.
        val gsui = hostPackage("com.sdu.didi.gsui")
        assertEquals(MapVendor.DIDI, MapVendorSelector.resolveVendor(MapVendor.GOOGLE, gsui))
        ApolloSdk.setToggle("didimap_android_new_map_type_toggle", true, "", null)
        assertEquals(MapVendor.TENCENT, MapVendorSelector.resolveVendor(MapVendor.GOOGLE, gsui))
    }

    @Test
    fun factoryBuildsTheVendorAdapterOrFallsBackToTheEmptyOne() {
        // The factory's adapter keeps the very Map instance it was given, which assertSame checks.
        val didiMap = Map(MapVendor.DIDI)
        val didi = NavigationDelegateFactory.create(app, didiMap)
        assertTrue(didi is DiDiNavigationNewApi)
        assertSame(didiMap, (didi as DiDiNavigationNewApi).map)

        // no Google adapter is on board: the factory falls back to the empty navigation
        assertTrue(NavigationDelegateFactory.create(app, Map(MapVendor.GOOGLE)) is EmptyNavigation)
    }
}
