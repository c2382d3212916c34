/*
 * Fixed-capacity FIFO object pool, synchronized on the pool: acquire takes the oldest item or
 * null, release appends, and destroy removes items from the front, destroying each one that is a
 * WebView.
 */
package com.didi.onehybrid.util.pool

import android.webkit.WebView
import com.didi.onehybrid.api.hundredfiftyeightagbrxjr.Pool

/**
 * 容量固定的对象池，先进先出；移出池子的 WebView 随即销毁
 */
abstract class FusionPool<T>(private val maxSize: Int) : Pool<T> {

    private val items = ArrayDeque<T>()

    @Synchronized
    override fun acquire(): T? = items.removeFirstOrNull()

    @Synchronized
    override fun size(): Int = items.size

    @Synchronized
    override fun release(instance: T): Boolean {
        // A full pool or an instance already pooled gives false, so the caller still owns it.
        if (items.size >= maxSize || items.contains(instance)) return false
        items.addLast(instance)
        return true
    }

    /** 销毁池中 size 个对象 */
    @Synchronized
    override fun destroy(size: Int) {
        repeat(minOf(size, items.size)) {
            (items.removeFirst() as? WebView)?.destroy()
        }
    }

    /**
     * Destroys from the front until size remain; e.g. 5 pooled and trimToSize(2) destroys 3, while
     * a target at or above the current size gives zero or a negative count, and repeat then does
     * nothing.
     */
    fun trimToSize(size: Int) = destroy(size() - size)
}
