/*
 * Sets a toggle through the SDK's setter and checks how ToggleUtils reads its on state, experiment
 * group and parameters. tearDown switches the key off so nothing carries into other tests.
 */
package com.didi.onehybrid.util

import com.didi.onehybrid.util.hundredfiftyeightokridha.ToggleUtils
import com.didichuxing.apollo.sdk.ApolloSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ToggleUtilsTest {
    @After
    fun tearDown() = ApolloSdk.setToggle(KEY, false, "", null)

    /** The control group is hit only while the toggle is on and its experiment's group is "control_group". */
    @Test
    fun onlyAnOnToggleInTheControlGroupHitsIt() {
        ApolloSdk.setToggle(KEY, true, "control_group", mapOf("title" to "a"))
        assertTrue(ToggleUtils.hitControlGroup(KEY))
        assertEquals("a", ToggleUtils.getApolloExperimentStringValue(KEY, "title", "b"))

        ApolloSdk.setToggle(KEY, true, "treatment", null)
        assertFalse(ToggleUtils.hitControlGroup(KEY))

        ApolloSdk.setToggle(KEY, false, "control_group", mapOf("title" to "a"))
        assertFalse(ToggleUtils.hitControlGroup(KEY))
        // Once the toggle is off, the default is returned even though the experiment map still
        // holds a value.
        assertEquals("b", ToggleUtils.getApolloExperimentStringValue(KEY, "title", "b"))
    }

    private companion object {
        const val KEY = "onehybrid_cache_toggle"
    }
}
