/*
 * Tests the native library loader. App start is expected to have set it up already. A library
 * found nowhere must fail to both the async and the blocking caller with UnsatisfiedLinkError and
 * record a failure event. Downloader must keep a file only when its xxHash64 matches. SoInstaller
 * must choose the record for the APK's ABI and count an installed file as downloaded only while
 * its hash matches. The sample bytes are hashed once with seed 0, and the signed long is written
 * as a decimal string for the records and requests.
 */
package com.didi.tools.ultron.loader

import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import com.didi.tools.ultron.integration.UltronUtils
import com.didi.tools.ultron.loader.data.LibraryRecord
import com.didi.tools.ultron.loader.download.Downloader
import com.didichuxing.omega.sdk.init.OmegaSDK
import com.peltelin.driver.testing.awaitMain
import net.jpountz.xxhash.XXHashFactory
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class UltronLoaderTest {

    private val app = RuntimeEnvironment.getApplication()
    private val bytes = "not really an ELF".toByteArray()
    /**
     * The seed is 0. toString on the signed long can give a negative decimal, and the expected
     * values are compared in that same form.
     */
    private val xxHash = XXHashFactory.safeInstance().hash64().hash(bytes, 0, bytes.size, 0L).toString()

    @Test
    fun theStartSetsTheLoaderUpAndALibraryFoundNowhereFailsToItsCaller() {
        assertTrue(UltronUtils.ultronIsAsyncInit())
        assertTrue(SoLoader.isContextReady())
        var failure: Throwable? = null
        // Its callback comes on the main thread, which awaitMain runs.
        SoLoader.loadLibraryRemoteAsync("ultron_absent", object : Callback {
            override fun onSuccess() = throw AssertionError("loaded")
            override fun onFailure(throwable: Throwable) { failure = throwable }
        })
        assertTrue(awaitMain { failure } is UnsatisfiedLinkError)
        // Waits until a recorded event has id "tech_ultron_so" and an "event" attribute of
        // "failure".
        awaitMain { OmegaSDK.getEvents().find { it.eventId == "tech_ultron_so" && it.attrs["event"] == "failure" } }
        // The waiting variant hands the fallback's failure to its callback too.
        var waited: Throwable? = null
        // The blocking variant has already called back by the time it returns, so waited is
        // checked without waiting.
        SoLoader.loadLibraryRemote("ultron_absent", object : Callback {
            override fun onSuccess() = throw AssertionError("loaded")
            override fun onFailure(throwable: Throwable) { waited = throwable }
        })
        assertTrue(waited is UnsatisfiedLinkError)
    }

    @Test
    fun aDownloadIsInstalledOnlyWhenItsXxHashMatches() {
        val server = MockWebServer()
        // The server hands out the queued responses in order, one per download call below: body,
        // body, then 404.
        server.enqueue(MockResponse().setBody(Buffer().write(bytes)))
        server.enqueue(MockResponse().setBody(Buffer().write(bytes)))
        server.enqueue(MockResponse().setResponseCode(404))
        server.start()
        val dir = File(app.cacheDir, "ultron_dl")
        val url = server.url("/libfoo.so").toString()
        try {
            assertTrue(Downloader.download(Downloader.DownloadRequest(dir, "libfoo.so", url, "", xxHash)).isSuccess)
            assertArrayEquals(bytes, File(dir, "libfoo.so").readBytes())
            // The body is correct but the expected hash "1" does not match, so the download fails.
            assertTrue(Downloader.download(Downloader.DownloadRequest(dir, "libbar.so", url, "", "1")).isFailure)
            // The expected hash is correct but the server answers 404, so this also fails.
            assertTrue(Downloader.download(Downloader.DownloadRequest(dir, "libbaz.so", url, "", xxHash)).isFailure)
            // Only the verified file is left in the directory. The two failed downloads left no
            // file behind.
            assertEquals(listOf("libfoo.so"), dir.list()!!.toList())
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun recordsResolveToTheApksAbiAndCountAsInstalledOnlyWithTheirXxHash() {
        val apk = File(app.cacheDir, "ultron.apk")
        // Builds a fake APK that holds the library only under armeabi-v7a, so that is the only ABI
        // the installer can find.
        ZipOutputStream(apk.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("lib/armeabi-v7a/libfoo.so"))
            zip.write(bytes)
            zip.closeEntry()
        }
        // A copy of the real application info with sourceDir pointing at the fake APK. It is
        // handed to SoInstaller through the ContextWrapper below.
        val info = ApplicationInfo(app.applicationInfo).apply { sourceDir = apk.path }
        try {
            SoInstaller.init(object : ContextWrapper(app) {
                override fun getApplicationInfo() = info
            })
            assertEquals("lib/armeabi-v7a/libfoo.so", SoInstaller.getWorkaroundLibPath("libfoo.so"))
            val x86 = LibraryRecord("lib/x86/libfoo.so", "u1", "", 1, xxHash)
            val arm = LibraryRecord("lib/armeabi-v7a/libfoo.so", "u2", "", 1, xxHash)
            val group = mapOf("libfoo.so" to listOf(x86, arm)).entries.first()
            // The armeabi-v7a record wins because it matches the APK's ABI, even though it comes
            // second in the list.
            assertEquals(arm, SoInstaller.foundBestMatchRecord(group))
            // Called with "foo", while the records and paths use "libfoo.so".
            val installed = SoInstaller.getWorkaroundLibFile("foo")
            installed.delete()
            // No file means not downloaded. The same bytes mean downloaded. Changed content means
            // not downloaded again, because the hash no longer matches.
            assertFalse(SoInstaller.checkIfRecordDownloaded(arm))
            installed.writeBytes(bytes)
            assertTrue(SoInstaller.checkIfRecordDownloaded(arm))
            installed.writeBytes("changed".toByteArray())
            assertFalse(SoInstaller.checkIfRecordDownloaded(arm))
        } finally {
            // Restores the real application context even if an assertion failed.
            SoInstaller.init(app)
        }
        // The real APK has no such entry, so the lookup gives null.
        assertNull(SoInstaller.getWorkaroundLibPath("libfoo.so"))
    }
}
