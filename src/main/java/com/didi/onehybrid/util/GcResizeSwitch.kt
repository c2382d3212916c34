/*
 * Reads the remote toggle onehybrid_gc_resize_cache afresh on every call, with no local caching.
 */
package com.didi.onehybrid.util

import com.didichuxing.apollo.sdk.ApolloSdk

/**
 * GC 后是否缩小资源缓存（远程开关）
 */
object GcResizeSwitch {
    @JvmStatic
    fun isEnabled(): Boolean = ApolloSdk.getToggle("onehybrid_gc_resize_cache", true).allow()
}
