/*
 * Checks that executor settings flow from the the_one_executors_config toggle into preferences and
 * back. It also checks that a toggle switched off yields the default config even when it carries
 * parameters.
 */
package com.didi.sdk.the_one_executors

import com.didi.sdk.the_one_executors.config.ConfigManager
import com.didichuxing.apollo.sdk.ApolloSdk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConfigManagerTest {

    @Test
    fun toggleParamsReachPreferencesAndAnOffToggleGivesDefaults() {
        val app = RuntimeEnvironment.getApplication()
        ApolloSdk.setToggle("the_one_executors_config", true, "g", mapOf("ioMaxSize" to 64, "keepAliveTime" to 5000, "trace" to 1))
        ConfigManager.saveConfig2Sp(app)
        val saved = ConfigManager.getConfigFromSp(app)
        // trace given as 1 reads back as true, keepAliveTime as a Long, and the absent cpuCoreOpt
        // as -1.
        assertEquals(listOf(64, 5000L, true, -1), listOf(saved.ioMaxSize, saved.keepAliveTime, saved.trace, saved.cpuCoreOpt))

        // The toggle is off, so its ioMaxSize of 64 must not reach the result.
        ApolloSdk.setToggle("the_one_executors_config", false, "g", mapOf("ioMaxSize" to 64))
        assertEquals(ConfigManager.getDefaultConfig(), ConfigManager.getConfigFromApollo())
        ApolloSdk.clear()
    }
}
