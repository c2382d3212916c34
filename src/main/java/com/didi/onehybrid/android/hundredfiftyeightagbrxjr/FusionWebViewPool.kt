/*
 * Keeps a pool of up to four preloaded hybrid WebViews and fills it lazily while the calling
 * thread's message queue is idle. preInitWebView records whether pooling is allowed and schedules
 * a one-shot idle task, which either creates and immediately destroys a view or creates a pooled
 * one and registers a GC callback. release reads the same allow flag, resets a view and only then
 * hands it to the base pool. cancelPreInitWebView removes the idle task if it has not run yet.
 */
package com.didi.onehybrid.android.hundredfiftyeightagbrxjr

import android.content.MutableContextWrapper
import android.os.Looper
import android.os.MessageQueue
import android.webkit.WebViewClient
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.android.core.FusionBaseWebView
import com.didi.onehybrid.util.MemoryUtil
import com.didi.onehybrid.util.ViewUtils
import com.didi.onehybrid.util.gc.GcWatcher
import com.didi.onehybrid.util.log.FusionLog
import com.didi.onehybrid.util.pool.FusionPool
import kotlin.jvm.JvmStatic

/**
 *
 * Hybrid WebView池子, 复用的webView已初始化完毕
 *
 *
 *
 */

internal object FusionWebViewPool : FusionPool<FusionBaseWebView>(4) {

    private var tag = "FusionWebViewPool"
    /**
     * Shared switch read by release: while false, no view is ever returned to the pool.
     */
    private var isAllowPool = false

    // 创建等待队列的处理器，实现闲时初始化初始化webView
    private var idleHandler: MessageQueue.IdleHandler? = null


    /**
     *
     * 是否允许缓存webview, 默认不允许
     *
     * @param allowPool
     */

    @JvmStatic
    fun preInitWebView(allowPool: Boolean) {
        isAllowPool = allowPool

        // The handler is built once, so its checks keep the allowPool value from the first call,
        // while isAllowPool follows the latest call.
        if (idleHandler == null) {
            idleHandler = object : MessageQueue.IdleHandler {
                override fun queueIdle(): Boolean {
                    try {
                        // 不缓存时只创建并销毁一个webView
                        if (!allowPool) {
                            val application = FusionEngine.getApplication()
                            if (application != null) {
                                // With pooling off, nothing enters the pool; the view is destroyed
                                // right after construction.
                                val webView = FusionBaseWebView(application)
                                webView.destroy()
                            }
                        }

                        // 非低内存且允许缓存时预创建webView放入池子
                        if (!MemoryUtil.isLowMemory() && allowPool) {
                            val application = FusionEngine.getApplication()
                            if (application != null) {
                                // The MutableContextWrapper lets the view's base context be
                                // replaced later without recreating the view.
                                val webView = FusionBaseWebView(MutableContextWrapper(application))
                                webView.loadUrl("<!DOCTYPE html>\n" +
                                        "<html>\n" +
                                        "    <head>\n" +
                                        "        <meta http-equiv=\"content-type\" content=\"text/html;charset=utf-8\">\n" +
                                        "        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no\">\n" +
                                        "        <title>default</title>\n" +
                                        "    </head>\n" +
                                        "    <body>\n" +
                                        "\n" +
                                        "    </body>\n" +
                                        "</html>")
                                // Goes through the override below, so the view is pooled only when
                                // isAllowPool is true and ViewUtils accepts it.
                                release(webView)
                            }
                            // A new callback is added on every idle run that reaches this branch.
                            // After a GC in low memory it halves the pool, e.g. 4 to 2, and 1 to 0
                            // because of integer division.
                            GcWatcher.addCallback(Runnable {
                                FusionLog.i(tag, "GC happened, webView pool size " + size())
                                if (MemoryUtil.isLowMemory()) {
                                    trimToSize(size() / 2)
                                    FusionLog.i(tag, "webView pool destroy ,size " + size())
                                }
                            })
                            FusionLog.i(tag, "webView pool init finish ,size " + size())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Returning false drops the handler from the queue after one run, so each
                    // preInitWebView call yields at most one run.
                    return false
                }
            }
        }

        // Uses the queue of the calling thread, which must have a Looper.
        idleHandler?.let { Looper.myQueue().addIdleHandler(it) }
    }


    /**
     *
     * 返回当前缓存状态
     *
     */

    @JvmStatic
    fun isAllowPool(): Boolean {
        return isAllowPool
    }


    /**
     *
     * 取消webview预加载
     *
     */

    @JvmStatic
    fun cancelPreInitWebView() {
        // Has no effect once the idle task has already run.
        idleHandler?.let { Looper.myQueue().removeIdleHandler(it)  }
    }


    /**
     *
     * 回收fusionWebView
     *
     * @param instance
     */

    override fun release(instance: FusionBaseWebView): Boolean {
        FusionLog.i(tag, "recycle webView $isAllowPool...")
        try {
            // On rejection the method returns false and the view stays with the caller.
            if (ViewUtils.isRecyclable(instance) && isAllowPool) {
                val webSettings = instance.webSettings
                webSettings.setUserAgentString(webSettings.getDefaultUserAgent(instance.context))
                webSettings.setJavaScriptEnabled(false)
                webSettings.setBlockNetworkImage(false)
                instance.stopLoading()
                instance.loadUrl("")
                instance.webViewClient = WebViewClient()
                instance.webChromeClient = null
                // History is cleared after a 100 ms delay, after the blank load has been queued.
                instance.postDelayed(Runnable {
                    instance.clearHistory()
                }, 100)
                instance.removeAllViews()
                val result = super.release(instance)
                FusionLog.i(tag, "recycle webView " + " suc ...")
                return result
            }
        } catch (e: Throwable) {
            // Any failure during reset is swallowed, and the method returns false.
            e.printStackTrace()
        }
        return false
    }

}
