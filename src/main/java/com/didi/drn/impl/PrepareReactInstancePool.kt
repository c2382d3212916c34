/*
 * A concurrent FIFO queue. cacheReactInstance appends a host, and acquireReactHost removes the
 * oldest one or returns null when empty.
 */
package com.didi.drn.impl

import com.facebook.react.ReactHost
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * 预先建好的 React 引擎，多模块页面打开时取用，每个只用一次
 */
class PrepareReactInstancePool {
    private val hosts = ConcurrentLinkedQueue<ReactHost>()

    fun cacheReactInstance(instance: ReactHost) {
        hosts.add(instance)
    }

    fun acquireReactHost(): ReactHost? = hosts.poll()
}
