package com.didi.sdk.business.core.dispatch.callback

import com.didi.sdk.business.api.push.model.DmcMsg
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData
import java.util.concurrent.CopyOnWriteArrayList

/** Keeps the dispatch pushes that came while another dispatch task may still be running. */
class DispatchCacheHelper(private val tag: String) {

    /**
     * Copy-on-write, so getCache can be walked while pushes are added or removed from other
     * threads.
     */
    private val cache = CopyOnWriteArrayList<DmcMsg<DispatchDmcData.Data>>()

    fun tag() = tag

    fun addCache(msg: DmcMsg<DispatchDmcData.Data>) {
        cache.add(msg)
    }

    /**
     * Returns the live list, not a copy. An iterator sees a snapshot taken when iteration starts.
     */
    fun getCache(): List<DmcMsg<DispatchDmcData.Data>> = cache

    fun removeCache(msg: DmcMsg<DispatchDmcData.Data>) {
        // Removes only the first equal message.
        cache.remove(msg)
    }
}
