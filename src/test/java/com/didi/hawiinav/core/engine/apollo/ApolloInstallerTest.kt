/*
 * Checks how the navigation engine reads feature toggles. A toggle set in ApolloSdk is visible
 * through the callback that ApolloInstaller registers with the native bindings. An unset name
 * gives an off toggle with no experiment, and a null name gives null.
 */
package com.didi.hawiinav.core.engine.apollo

import com.didi.hawiinav.swig.ApolloCallBack
import com.didi.hawiinav.swig.swig_hawiinav_didi
import com.didichuxing.apollo.sdk.ApolloSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApolloInstallerTest {

    @Test
    fun engineReadsTogglesThroughTheRegisteredCallback() {
        ApolloSdk.setToggle("nav_feature", true, "g1", mapOf("speed" to 60, "voice" to "on"))
        ApolloInstaller.registerCallback()

        // fromCPtr rebuilds the callback from the pointer the bindings hold, and assertSame shows
        // it is the installer's own instance.
        val callback = ApolloCallBack.fromCPtr(swig_hawiinav_didi.apolloCallback)
        assertSame(ApolloInstaller.callback, callback)
        val toggle = callback.getToggle("nav_feature".toByteArray())
        assertTrue(toggle.allow())
        val experiment = toggle.experiment
        assertEquals(60, experiment.getParam("speed".toByteArray(), 0))
        assertEquals("on", experiment.getParam("voice".toByteArray(), "off"))
        // A parameter that was never set returns the given default, 3.
        assertEquals(3, experiment.getParam("missing".toByteArray(), 3))
    }

    @Test
    fun unknownOrUnnamedToggleIsOffWithoutExperiment() {
        val callback = ToggleCallback()
        // A null name gives null instead of an off toggle.
        assertNull(callback.getToggle(null))
        val toggle = callback.getToggle("never_set".toByteArray())
        assertFalse(toggle.allow())
        assertNull(toggle.experiment)
    }
}
