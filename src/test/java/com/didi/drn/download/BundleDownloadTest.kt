/*
 * Runs BundleDownloadManager.download end to end against a MockWebServer serving a zip built in
 * the test, and checks the state code each run ends with. Each download() call enqueues one
 * response and builds a model named home at version 1.0.0, so successive calls write into the same
 * folder under filesDir/DRNBundles/home/1.0.0. The MD5 defaults to the zip's own, so only a test
 * that passes another value sees a checksum failure.
 */
package com.didi.drn.download

import org.robolectric.RuntimeEnvironment
import com.didi.drn.download.pkg.BundleDownloadManager
import com.didi.drn.download.pkg.BundleDownloadState
import com.didi.drn.download.pkg.model.DownloadModel
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BundleDownloadTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    private fun download(zip: ByteArray, md5: String = md5Of(zip)): Int {
        server.enqueue(MockResponse().setBody(Buffer().write(zip)))
        val model = DownloadModel().apply {
            name = "home"
            version = "1.0.0"
            url = server.url("/bundles/home@1.0.0.zip").toString()
            this.md5 = md5
        }
        // await blocks the test thread until the chain ends; only its numeric state is compared.
        return runBlocking { BundleDownloadManager.download(context, model).await() }.state
    }

    private fun bundles() = File(context.filesDir, "DRNBundles")

    @Test
    fun downloadsChecksAndUnzipsIntoTheBundleFolder() {
        val state = download(zipOf("meta.json" to "{}", "index.js" to "run()"))

        assertEquals(BundleDownloadState.Success.value, state)
        assertEquals("run()", File(bundles(), "home/1.0.0/index.js").readText())

        // A nested file comes without its folder's own entry.
        assertEquals(BundleDownloadState.Success.value, download(zipOf("js/index.js" to "nested()")))
        assertEquals("nested()", File(bundles(), "home/1.0.0/js/index.js").readText())
    }

    @Test
    fun refusesAZipWithAnotherMD5OrAnEntryOutsideTheFolder() {
        // A checksum that does not match stops the chain before unzipping.
        assertEquals(BundleDownloadState.MD5CheckFailed.value, download(zipOf("index.js" to "x"), md5 = "0"))

        // An entry whose path climbs out of the bundle folder fails the unzip, and nothing is
        // written outside the folder.
        assertEquals(BundleDownloadState.UnzipFailed.value, download(zipOf("../../evil.js" to "x")))
        assertFalse(File(bundles(), "evil.js").exists())
    }

    @Test
    fun aMissingUrlOrAFailedDownloadEndsTheChain() {
        // A model with no url or version ends with MissParams, and no response is queued for it.
        val noUrl = runBlocking {
            BundleDownloadManager.download(context, DownloadModel().apply { name = "home"; md5 = "1" }).await()
        }
        assertEquals(BundleDownloadState.MissParams.value, noUrl.state)

        // A 404 ends the chain at the download step.
        server.enqueue(MockResponse().setResponseCode(404))
        val model = DownloadModel().apply {
            name = "home"; version = "1"; md5 = "1"; url = server.url("/bundles/none.zip").toString()
        }
        assertEquals(BundleDownloadState.DownloadFailed.value,
            runBlocking { BundleDownloadManager.download(context, model).await() }.state)
    }
}
