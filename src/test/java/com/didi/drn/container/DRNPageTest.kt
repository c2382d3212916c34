/*
 * Opens DRNActivity pages through router URLs against bundle metadata written to the app's files
 * directory, and records every LoadResult that the page hands its business delegate in a shared
 * list. The list is cleared and the runtime is restarted before each test, and BundleHost is held
 * for the whole class. The tests cover a good load, a host prepared at start-up, unreadable
 * metadata with and without a downgrade, fatal and non-fatal JS errors, and launch data that is
 * missing or empty.
 */
package com.didi.drn.container

import android.app.Activity
import android.content.Intent
import com.didi.drn.R
import com.didi.drn.download.BundleHost
import com.didi.drn.download.startDrn
import com.didi.drn.business.delegate.BizProcessResponse
import com.didi.drn.business.delegate.DRNBusinessDelegate
import com.didi.drn.business.delegate.LoadResult
import com.didi.drn.core.DRNInstanceConfig
import com.didi.drn.exception.DRNExceptionInfo
import com.didi.drn.exception.ExceptionDistributionCenter
import com.didi.drn.router.adapter.DRNRouter
import com.facebook.react.common.JavascriptException
import com.facebook.react.runtime.DRNReactHostDelegate
import com.peltelin.driver.testing.awaitMain
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DRNPageTest {
    /** Records what the page tells its business; downgrades when asked to. */
    class Business(private val downgrade: Boolean) : DRNBusinessDelegate {
        /**
         * Both callbacks append to the same list, so results holds every result in the order the
         * page reported it.
         */
        override fun onLoadResult(result: LoadResult?) { results.add(result!!) }
        override fun processBiz(result: LoadResult?): BizProcessResponse {
            results.add(result!!)
            return BizProcessResponse().setBizDownGrade(downgrade)
        }
    }

    companion object {
        /**
         * Kept in the companion because each test creates new Business instances but reads one
         * list; setUp empties it.
         */
        val results = mutableListOf<LoadResult>()

        @BeforeClass @JvmStatic
        fun start() = BundleHost.use()

        @AfterClass @JvmStatic
        fun stop() = BundleHost.release()
    }

    @Before
    fun setUp() {
        results.clear()
        startDrn()
    }

    /**
     * Writes meta.json under DRNBundles/<name>/1.0.0/, creating the folders first, so the page
     * finds a local bundle of that name.
     */
    private fun bundle(name: String, meta: String) =
        File(RuntimeEnvironment.getApplication().filesDir, "DRNBundles/$name/1.0.0/meta.json")
            .apply { parentFile!!.mkdirs() }.writeText(meta)

    private fun open(bundleName: String, business: Business): Activity {
        // The URL names the bundle and page as query parameters; createLaunchBundle returns null
        // when the bundle is missing, as the last test shows.
        val launch = DRNRouter.createLaunchBundle("drn://router/page?drnBundle=$bundleName&drnPage=Main", business)!!
        // setup() runs the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(DRNActivity::class.java, Intent().putExtras(launch)).setup().get()
    }

    @Test
    fun aRoutedPageLoadsItsLocalBundleAndTellsItsBusiness() {
        // Valid metadata with one file, main at index.js.
        bundle("home", """{"name":"home","version":"1.0.0","files":[{"name":"main","path":"index.js"}]}""")

        open("home", Business(false))

        val result = awaitMain { results.firstOrNull() }
        assertTrue(result.isSuccess)
    }

    /** The start prepares React hosts; a page takes a prepared one, whose base bundle is in. */
    @Test
    fun aPageTakesAHostPreparedAtTheStart() {
        bundle("home", """{"name":"home","version":"1.0.0","files":[{"name":"main","path":"index.js"}]}""")
        val page = open("home", Business(false)) as DRNActivity

        assertTrue(awaitMain { results.firstOrNull() }.isSuccess)
        // The page's host must be the prepared delegate whose base bundle has already loaded.
        assertTrue((page.getReactHost() as DRNReactHostDelegate).mBaseBundleLoad.get())
    }

    @Test
    fun aBundleThatCannotBeHadIsAFatalErrorTheBusinessMayDowngrade() {
        // Metadata that is not JSON gives the error code "DRN_NET_ERROR", and because this
        // business asks for a downgrade the page finishes.
        bundle("broken", "{not json")
        val page = open("broken", Business(true))

        assertEquals("DRN_NET_ERROR", awaitMain { results.firstOrNull() }.errorCode)
        assertTrue(page.isFinishing)

        // The same failure without a downgrade keeps the page open and shows its error view; its
        // result is at index 1 because the first failure is already in the list.
        bundle("broken2", "{not json")
        val shown = open("broken2", Business(false))
        awaitMain { results.getOrNull(1) }
        assertNotNull(shown.findViewById(R.id.drn_error_view))
    }

    @Test
    fun jsErrorsCarryTheirNameAndSoftErrorsStayWithThePage() {
        bundle("home", """{"name":"home","version":"1.0.0","files":[{"name":"main","path":"index.js"}]}""")
        val page = open("home", Business(false)) as DRNActivity
        awaitMain { results.firstOrNull() }

        // A non-fatal JS error adds no result and shows no error view, so results stays at one
        // entry.
        ExceptionDistributionCenter.handleException(DRNExceptionInfo(JavascriptException("x"), page, JSONObject().put("isFatal", false)))
        assertEquals(1, results.size)
        assertNull(page.findViewById(R.id.drn_error_view))

        // A fatal JS error reports its name as the error code, here "TypeError" at index 1.
        ExceptionDistributionCenter.handleException(DRNExceptionInfo(JavascriptException("x"), page,
            JSONObject().put("isFatal", true).put("name", "TypeError")))
        assertEquals("TypeError", results[1].errorCode)
    }

    @Test
    fun aPageNeedsAUrlAndABundle() {
        // A route that has no drnBundle parameter gives no launch data.
        assertNull(DRNRouter.createLaunchBundle("drn://router/page?drnPage=Main", null))
        // An empty bundle URL makes the config builder throw with this exact message.
        val thrown = runCatching { DRNInstanceConfig.Builder().setUrl("", "") }.exceptionOrNull()
        assertEquals("DRN bundle url content is empty!!!", thrown?.message)
    }
}
