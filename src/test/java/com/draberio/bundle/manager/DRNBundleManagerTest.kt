/*
 * Drives DRNBundleManager.getBundle against bundles written under the app's files dir, and against
 * a local HTTP host whose answers each test sets by path. The host starts once per class and is
 * released afterwards; startDrn runs before every test. A bundle is read locally from
 * <root>/<name>/<version>/meta.json. Otherwise it is queried, downloaded as a zip and parsed, and
 * each result status is checked.
 */
package com.draberio.bundle.manager

import org.robolectric.RuntimeEnvironment
import com.didi.drn.download.BundleHost
import com.didi.drn.download.md5Of
import com.didi.drn.download.startDrn
import com.didi.drn.download.zipOf
import com.draberio.bundle.manager.core.GetBundleStatus
import com.draberio.bundle.manager.model.DRNBundleResult
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DRNBundleManagerTest {
    companion object {
        /**
         * Shortcuts to the shared host and to its path-to-response map, which each test fills
         * before the call.
         */
        val server get() = BundleHost.server
        val answers get() = BundleHost.answers

        @BeforeClass @JvmStatic
        fun start() = BundleHost.use()

        @AfterClass @JvmStatic
        fun stop() = BundleHost.release()
    }

    @Before
    fun setUp() = startDrn()

    private val root = File(RuntimeEnvironment.getApplication().filesDir, "DRNBundles")

    /**
     * getBundle answers through a callback. The one-slot queue hands the result to the test
     * thread, waiting at most 10 seconds, and !! fails the test if nothing came.
     */
    private fun getBundle(name: String): DRNBundleResult {
        val results = ArrayBlockingQueue<DRNBundleResult>(1)
        DRNBundleManager.getBundle(name) { results.put(it) }
        return results.poll(10, TimeUnit.SECONDS)!!
    }

    /**
     * Writes a meta.json under root, creating the name and version folders first.
     */
    private fun local(path: String, json: String) = File(root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    @Test
    fun aLocalBundleComesBackWithAbsolutePathsOfItsFilesAndSubModules() {
        local("common/2.0.0/meta.json", """{"name":"common","version":"2.0.0","files":[{"name":"lib","path":"lib.js"}]}""")
        local("home/1.0.0/meta.json", """{"name":"home","version":"1.0.0","files":[{"name":"main","path":"index.js"}],
            "subModules":[{"name":"common","version":"2.0.0","moduleName":"lib"}]}""")

        val result = getBundle("home")

        assertEquals(GetBundleStatus.Success.status, result.status)
        // File paths in meta.json are relative. The result joins them with the bundle's version
        // folder, e.g. home/1.0.0 plus index.js.
        assertEquals("$root/home/1.0.0/index.js", result.bundleListResult!!.files[0].path)
        // The sub-module entry names common 2.0.0 and its file "lib", so it resolves to common's
        // lib.js.
        assertEquals("$root/common/2.0.0/lib.js", result.bundleListResult!!.subModules[0].path)
    }

    @Test
    fun aMissingBundleIsQueriedDownloadedAndParsed() {
        val zip = zipOf("meta.json" to """{"name":"pay","version":"3.1.0","files":[{"name":"main","path":"pay.js"}]}""")
        answers["/bundles/pay.zip"] = MockResponse().setBody(Buffer().write(zip))
        answers["/bundle/api/single/query"] = MockResponse().setBody(
            """{"code":0,"data":{"name":"pay","version":"3.1.0","url":"${server.url("/bundles/pay.zip")}","md5":"${md5Of(zip)}"}}""")

        val result = getBundle("pay")

        assertEquals(GetBundleStatus.Success.status, result.status)
        assertEquals("$root/pay/3.1.0/pay.js", result.bundleListResult!!.files[0].path)
    }

    @Test
    fun aFailedQueryOrABrokenMetaIsReported() {
        // There are no local files and no query answer for "nowhere", so the status is the query
        // failure. A local meta that is not JSON gives MetaFailed instead.
        assertEquals(GetBundleStatus.SingleQueryApiFailed.status, getBundle("nowhere").status)

        local("broken/1.0.0/meta.json", "{not json")
        assertEquals(GetBundleStatus.MetaFailed.status, getBundle("broken").status)
    }
}
