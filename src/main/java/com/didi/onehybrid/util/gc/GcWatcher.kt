/*
 * Callbacks sit in a copy-on-write list, so the finalizer thread iterates a snapshot while other
 * threads add; addIfAbsent keeps each Runnable once.
 */
package com.didi.onehybrid.util.gc

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * GC 监听：一个只被弱引用的哨兵对象被回收时通知回调，然后放下新的哨兵
 */
object GcWatcher {

    private val callbacks = CopyOnWriteArrayList<Runnable>()
    private var sentinel = WeakReference(Sentinel())

    @JvmStatic
    fun addCallback(callback: Runnable) {
        callbacks.addIfAbsent(callback)
    }

    private class Sentinel {
        @Suppress("deprecation")
        protected fun finalize() {
            callbacks.forEach {
                // A throwing callback is swallowed so the rest still run and the next sentinel is
                // still set.
                try {
                    it.run()
                } catch (ignore: Throwable) {
                }
            }
            // Re-arms the watch; without a new weakly held sentinel only the first collection
            // would be reported.
            sentinel = WeakReference(Sentinel())
        }
    }
}
