/*
 * Robolectric tests that MapLog writes info-level and higher lines to poibase.log in the last
 * directory it was given, marking each line with a one-letter level, and that IdGenerator makes
 * 32-character ids led by the address in hex.
 */
package com.sdk.poibase

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class PoiLogTest {

    @Test
    fun infoAndAboveGoToTheLogFileAndAMissingDirectoryIsIgnored() {
        val context = RuntimeEnvironment.getApplication()
        // Pointing the log at a directory that does not exist must not create it, as the last
        // assertion checks.
        MapLog.setLogFile(File(context.cacheDir, "no-such-dir"))
        val dir = File(context.cacheDir, "poilog").apply { mkdirs() }
        MapLog.setLogFile(dir)
        PoiLog.setSdkLogEnabled(true) // as the remote switch poibase_log_enable_switch turns it on

        MapLog.debug("Tag", "debug line")
        MapLog.trace("Tag", "trace line", false)
        MapLog.warn("Tag", "warn line")
        MapLog.logThrowable("Tag", "failed", IllegalStateException("boom"))

        // The file is read right after logging, so the test relies on each write reaching the file
        // before the logging call returns.
        val text = File(dir, "poibase.log").readText()
        // Debug is below the file's threshold, while trace is written with the info mark I.
        assertFalse(text.contains("debug line"))
        assertTrue(text.contains("I Tag trace line"))
        assertTrue(text.contains("W Tag warn line"))
        assertTrue(text.contains("E Tag failed") && text.contains("IllegalStateException: boom"))
        assertFalse(File(context.cacheDir, "no-such-dir").exists())
    }

    @Test
    fun idsStartWithTheAddressAndNeverRepeat() {
        val first = IdGenerator.generate(InetAddress.getByAddress(byteArrayOf(10, 1, 2, 3)))
        val second = IdGenerator.generate(InetAddress.getByAddress(byteArrayOf(10, 1, 2, 3)))
        assertEquals(32, first.length)
        // The bytes 10, 1, 2 and 3 as two-digit hex give 0a010203, so the id starts with the
        // address in hex.
        assertTrue(first.startsWith("0a010203"))
        assertNotEquals(first, second)
        // A null address still yields a full 32-character id.
        assertEquals(32, IdGenerator.generate(null).length)
    }
}
