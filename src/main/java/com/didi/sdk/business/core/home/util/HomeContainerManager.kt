/*
 * Caches the latest title bar height and passes it on to registered listeners. A listener that
 * registers after the height has become positive is immediately given the cached height. The
 * listener set is backed by a ConcurrentHashMap.
 */
package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.core.home.api.interfaces.IHomeContainerListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

object HomeContainerManager : IHomeContainerListener {

    private var titleBarHeight = 0
    private val listeners = Collections.newSetFromMap<IHomeContainerListener>(ConcurrentHashMap())

    fun registerHomeContainerListener(listener: IHomeContainerListener) {
        listeners.add(listener)
        if (titleBarHeight > 0) {
            listener.onTitleBarHeightChanged(titleBarHeight)
        }
    }

    fun unregisterHomeContainerListener(listener: IHomeContainerListener) {
        listeners.remove(listener)
    }

    override fun onTitleBarHeightChanged(height: Int) {
        HomeContainerManager.titleBarHeight = height

        // A snapshot is taken so that listeners which unregister during dispatch don't disturb the
        // iteration.
        val list = ArrayList(listeners)
        for (listener in list) {
            listener.onTitleBarHeightChanged(height)
        }
    }

}
