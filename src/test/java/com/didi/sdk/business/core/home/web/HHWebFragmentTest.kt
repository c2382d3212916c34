/*
 * Robolectric tests that mount HHWebFragment into a plain FragmentActivity's content view and then
 * reach its hybrid page as the first child fragment of the first top-level fragment. show() builds
 * the tab, commits it synchronously and returns its view. The first test checks the header's
 * visibility and the URL the shadowed web view last loaded. The second test checks the JavaScript
 * string a voice result pushes into that web view, and how the page hands out export module
 * instances.
 */
package com.didi.sdk.business.core.home.web

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.didi.onehybrid.container.HybridableContainer
import com.didi.sdk.business.core.home.R
import com.didi.sdk.foundation.hybrid.customer.VoiceJsCallback
import com.didi.sdk.foundation.hybrid.view.HybridContext
import com.kf.universal.base.hybrid.PayHybridModule
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HHWebFragmentTest {

    /**
     * JUnit makes a new test-class instance per test, so each test gets its own set-up activity
     * with an empty fragment manager.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun show(url: String, fullScreen: Boolean): View {
        val tab = HHWebFragment.newInstance(url, fullScreen)
        // commitNow runs the transaction at once, so the fragment's view exists and requireView
        // does not throw on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return tab.requireView()
    }

    /** The H5 tab shows its page in a web fragment under the header; full screen hides the header. */
    @Test
    fun webTabLoadsItsPageUnderTheHeader() {
        val root = show("https://h5.example/tab", false)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.header).visibility)
        // The page is found by position: the first tab added, then its first child fragment. The
        // cast holds only while the tab's first child is the hybrid page.
        val page = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments[0] as HybridContext
        // Robolectric's shadow web view records loads instead of fetching them, so lastLoadedUrl
        // is exactly the URL the fragment asked for.
        assertEquals("https://h5.example/tab", shadowOf(page.webView).lastLoadedUrl)

        // This second tab is added over the first in the same container, and only its own returned
        // view is checked.
        assertEquals(View.GONE, show("https://h5.example/full", true).findViewById<View>(R.id.header).visibility)
    }

    /** A voice result reaches the page as a bridge callback; a bridge module is made once per page, for its container. */
    @Test
    fun pageGetsVoiceResultsAndKeepsOneModuleOfEachKind() {
        show("https://h5.example/tab", false)
        val page = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments[0] as HybridContext

        // The callback delivers its result by loading a javascript: URL into the page's web view,
        // which is why lastLoadedUrl now holds a bridge call rather than the page address.
        VoiceJsCallback(page).onVoiceUploadFinish(JSONObject("""{"text":"hi"}"""))
        val js = shadowOf(page.webView).lastLoadedUrl
        assertTrue(js, js.startsWith("javascript:window.didi.bridge._callback({"))
        assertTrue(js, js.contains("\"handlerName\":\"voiceUploadFinish\""))

        val module = page.getExportModuleInstance(PayHybridModule::class.java)
        assertSame(module, page.getExportModuleInstance(PayHybridModule::class.java))
        // Asking for a type that is not an export module gives null rather than a new instance.
        assertNull(page.getExportModuleInstance(HybridableContainer::class.java))
    }
}
