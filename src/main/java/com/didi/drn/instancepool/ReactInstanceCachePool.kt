/*
 * Records instance infos as keys of a size-limited map, storing the shared PRESENT placeholder as
 * every value so the map works as a set.
 */
package com.didi.drn.instancepool

import com.didi.drn.datamodel.BundleKey
import com.didi.drn.datamodel.DRNInstanceInfo
import com.didi.drn.util.FixedSizeCacheMap
import com.facebook.react.ReactInstanceManager

class ReactInstanceCachePool constructor(private val maxSize: Int) :
    FixedSizeCacheMap<DRNInstanceInfo, Any>(maxSize) {
    fun cacheReactInstance(instance: DRNInstanceInfo) {
        this[instance] = DRNInstanceCacheManager.PRESENT
    }

    fun acquireReactInstance(key: BundleKey): ReactInstanceManager? {
        return null
    }
}
