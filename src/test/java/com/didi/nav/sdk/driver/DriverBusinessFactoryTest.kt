/*
 * Checks how DriverBusinessFactory turns a map-router scene into a presenter. The order id and
 * stage set on the factory are passed to the presenter, and NavReporter's singleton records the
 * scene type and channel. The flow type of estimate and send-off scenes picks the variant. Scenes
 * without a mapping, and null, give null.
 */
package com.didi.nav.sdk.driver

import android.graphics.Rect
import com.didi.nav.sdk.NavSdk
import com.didi.nav.sdk.driver.estimate.alternate.EstimateAlternatePresenter
import com.didi.nav.sdk.driver.report.NavReporter
import com.didi.nav.sdk.driver.scene.routeorder.RouteOrderPresenter
import com.didi.nav.sdk.driver.scene.wait.WaitPresenter
import com.didi.nav.sdk.driver.sendoff.standard.SendOffPresenter
import com.didi.nav.sdk.driver.staticorder.base.PlayOrderPresenter
import com.didichuxing.map.maprouter.sdk.base.EstimateScene
import com.didichuxing.map.maprouter.sdk.base.PlayOrderScene
import com.didichuxing.map.maprouter.sdk.base.RouteOrderScene
import com.didichuxing.map.maprouter.sdk.base.Scene
import com.didichuxing.map.maprouter.sdk.base.SendOffScene
import com.didichuxing.map.maprouter.sdk.base.WaitScene
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DriverBusinessFactoryTest {

    /**
     * Fixed margins and an empty Rect, which the tests never check.
     */
    private val environment = object : NavSdk.Environment {
        override fun getPlayOrderMapBottomMargin() = 10
        override fun getPlayOrderMapLeftMargin() = 20
        override fun getPlayOrderMapRightMargin() = 30
        override fun getSfcTravelDetailBestView() = Rect()
    }

    @Test
    fun scenesMapToTheirPresentersWithTheOrder() {
        val context = RuntimeEnvironment.getApplication()
        val factory = DriverBusinessFactory(environment).apply {
            setOrderId("o1")
            setOrderStage(2)
        }
        // The cast fails the test if a wait scene yields any other presenter type.
        val wait = factory.makePresenter(context, WaitScene()) as WaitPresenter
        assertEquals("o1", wait.orderId)
        assertEquals(2, wait.orderStage)
        // A wait scene sets scene type 1 and channel "5" on the shared reporter.
        assertEquals(1, NavReporter.getInstance().sceneType)
        assertEquals("5", NavReporter.getInstance().channel)

        assertTrue(factory.makePresenter(context, RouteOrderScene()) is RouteOrderPresenter)
        // Each makePresenter call overwrites the scene type, here with 2 for a route order.
        assertEquals(2, NavReporter.getInstance().sceneType)
        assertTrue(factory.makePresenter(context, PlayOrderScene()) is PlayOrderPresenter)
    }

    @Test
    fun flowTypesPickTheVariantAndUnknownScenesGiveNull() {
        val context = RuntimeEnvironment.getApplication()
        val factory = DriverBusinessFactory(environment)
        // Flow type 1 gives the alternate estimate presenter, while flow type 3 gives no
        // presenter.
        assertTrue(factory.makePresenter(context, EstimateScene(1)) is EstimateAlternatePresenter)
        assertNull(factory.makePresenter(context, EstimateScene(3)))
        // A send-off scene with flow type 7 gives the standard presenter.
        assertTrue(factory.makePresenter(context, SendOffScene(7)) is SendOffPresenter)
        // A plain Scene base object has no mapping.
        assertNull(factory.makePresenter(context, Scene()))
        assertNull(factory.makePresenter(context, null))
    }
}
