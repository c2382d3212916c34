/*
 * Covers three assistant helpers: the record-audio permission check, which also writes the
 * assistant preferences, the version log line, and the word pool. The tests share the Robolectric
 * application and read the preference file directly.
 */
package com.didi.map.sdk.assistant

import android.Manifest
import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.didi.map.sdk.assistant.prefs.AssistantPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AssistantHelpersTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Reads the flag straight from the preference file, with true when it is absent.
     */
    private fun storedEnabled() = app.getSharedPreferences("assistant_prefs", Context.MODE_PRIVATE).getBoolean("enabled", true)

    @Test
    fun recordPermissionIsCheckedAndAGrantSwitchesTheStoredFlagOff() {
        AssistantPrefs.getInstance(app).setEnabled(true)
        // Without the permission the check returns false and leaves the stored flag true.
        assertFalse(PermissionHelper(app).checkRecordAudioPermission())
        assertTrue(storedEnabled())

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        assertTrue(PermissionHelper(app).checkRecordAudioPermission())
        // Once the permission is granted, the check turns the stored enabled flag off.
        assertFalse(storedEnabled())
    }

    @Test
    fun versionInfoIsRecordedThroughTheRegisteredLogger() {
        VersionLogger.logVersionInfo()
        assertTrue(ShadowLog.getLogsForTag("V_INFO").any { it.msg.contains("build_app_type:driver") })
    }

    @Test
    fun wordsOfAnUnknownOrEmptyTypeGiveAnEmptyString() {
        val pool = AssistantTextPool.getInstance()
        pool.putWords("greet", listOf("hi"))
        // Putting an empty list does not replace the words already stored for the type.
        pool.putWords("greet", emptyList())
        assertEquals("hi", pool.randomWord("greet"))
        // An unknown type gives an empty string, not null.
        assertEquals("", pool.randomWord("none"))
        assertFalse(pool.hasWords("none"))
    }
}
