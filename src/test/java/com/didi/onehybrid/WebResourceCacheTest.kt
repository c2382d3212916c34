/*
 * Checks three parts of the hybrid web stack. A pool keeps a warmed-up web view and lends it on
 * the caller's context. An in-memory interceptor answers repeated keys without going down the
 * chain. A cache item asks its function items only for cacheable GET requests on configured hosts.
 * Resource, Request and chain are fakes that return fixed values, and chain also records each key
 * that reaches proceed.
 */
package com.didi.onehybrid

import android.app.Activity
import android.content.MutableContextWrapper
import android.net.Uri
import com.didi.onehybrid.android.factory.FusionWebViewFactory
import com.didi.onehybrid.android.hundredfiftyeightagbrxjr.FusionWebViewPool
import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.api.wrapper.IWebResourceRequest
import com.didi.onehybrid.api.wrapper.IWebResourceResponse
import com.didi.onehybrid.business.function.FunctionItem
import com.didi.onehybrid.business.function.cache.ResourceCacheItem
import com.didi.onehybrid.business.function.cache.WebResourceInterceptor
import com.didi.onehybrid.business.function.cache.resource.ICacheWebResource
import com.didi.onehybrid.business.function.cache.resourceintercept.ActiveCacheInterceptor
import com.didi.onehybrid.business.setting.FusionSettingSupervisor
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.InputStream

@RunWith(RobolectricTestRunner::class)
class WebResourceCacheTest {

    /**
     * Records the cache level it is given, so a test can see how an answer was marked; it holds no
     * data.
     */
    private class Resource(val name: String) : ICacheWebResource {
        var level = 0
        override fun setCacheLevel(level: Int) { this.level = level }
        override fun setCacheType(type: Int) {}
        override fun getMimeType() = "text/javascript"
        override fun getEncoding() = "utf-8"
        override fun getData(): InputStream? = null
    }

    private class Request(private val url: String, private val method: String) : IWebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun getMethod() = method
        override fun getHeaders() = emptyMap<String, String>()
    }

    /**
     * proceed appends the request key to calls and returns fetched, so calls lists every lookup
     * that went past the interceptor.
     */
    private fun chain(key: String, fetched: Resource?, calls: MutableList<String>) = object : WebResourceInterceptor.Chain {
        override fun request() = WebResourceInterceptor.Request(Uri.parse("https://h5.example.com/$key"), key)
        override fun proceed(request: WebResourceInterceptor.Request): ICacheWebResource? {
            calls += request.key
            return fetched
        }
    }

    @Test
    fun theWarmedUpPooledWebViewIsLentOnTheCallersContext() {
        val app = RuntimeEnvironment.getApplication()
        FusionEngine.init(app, FusionEngine.Config())
        // The idle lets queued main-looper work finish before the pool is counted.
        FusionWebViewPool.preInitWebView(true)
        ShadowLooper.idleMainLooper()
        assertEquals(1, FusionWebViewPool.size())

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Creating a view takes the pooled one, which leaves the pool empty.
        val webView = FusionWebViewFactory().createWebView(activity)
        assertEquals(0, FusionWebViewPool.size())
        // The pooled view's context is a MutableContextWrapper whose base has been switched to the
        // activity.
        assertSame(activity, (webView.view.context as MutableContextWrapper).baseContext)
        assertSame(activity, webView.activity)
        // A miss builds a fresh view, also on a swappable context.
        assertTrue(FusionWebViewFactory().createWebView(activity).view.context is MutableContextWrapper)
    }

    @Test
    fun theMemoryCacheAnswersRepeatsAndNeverStoresEmptyKeys() {
        val calls = mutableListOf<String>()
        val interceptor = ActiveCacheInterceptor()
        val app = Resource("app.js")

        assertSame(app, interceptor.intercept(chain("app.js", app, calls)))
        // The second call for app.js returns the stored resource, not the new one, and does not
        // reach proceed.
        val hit = interceptor.intercept(chain("app.js", Resource("other"), calls)) as Resource
        assertSame(app, hit)
        // A memory hit is marked with cache level 5.
        assertEquals(5, hit.level)
        assertEquals(listOf("app.js"), calls)

        // An empty key is never stored, so both of these calls reach proceed.
        interceptor.intercept(chain("", Resource("x"), calls))
        interceptor.intercept(chain("", Resource("y"), calls))
        assertEquals(listOf("app.js", "", ""), calls)
    }

    @Test
    fun onlyCacheableGetsAskTheInterceptorsAndTheLastAnswerWins() {
        val first = Resource("first")
        val last = Resource("last")
        fun item(answer: IWebResourceResponse?) = object : FunctionItem() {
            override fun shouldInterceptRequest(view: IWebView?, request: IWebResourceRequest?) = answer
        }
        val info = FusionRuntimeInfo()
        // Only h5.example.com is configured, and the three items are asked in list order.
        val cache = ResourceCacheItem(
            FusionSettingSupervisor(listOf("h5.example.com"), listOf(item(first), item(null), item(last))), info)

        val js = "https://h5.example.com/static/app.js"
        // Both first and last answer, and last wins; the lower-case method "get" is still treated
        // as a GET.
        assertSame(last, cache.shouldInterceptRequest(null, Request(js, "get")))
        // Hit and miss counts are kept per URL in the runtime info.
        assertEquals(1, info.hitCount(js))

        // A POST to the same URL is not intercepted.
        assertNull(cache.shouldInterceptRequest(null, Request(js, "POST")))
        val page = "https://h5.example.com/index.html"
        // The HTML page on a configured host still gets null.
        assertNull(cache.shouldInterceptRequest(null, Request(page, "GET")))
        // A host outside the configured list gets null.
        assertNull(cache.shouldInterceptRequest(null, Request("https://other.com/a.js", "GET")))
        // The POST counted as a miss for the script URL, and the page GET as a miss for the page.
        assertEquals(1, info.missCount(js))
        assertEquals(1, info.missCount(page))
    }
}
