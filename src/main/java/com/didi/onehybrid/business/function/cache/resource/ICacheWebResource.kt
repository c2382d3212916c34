package com.didi.onehybrid.business.function.cache.resource

import com.didi.onehybrid.api.wrapper.IWebResourceResponse

/**
 * 缓存里的网页资源；记下它来自哪一级缓存
 */
interface ICacheWebResource : IWebResourceResponse {
    /** 5：内存缓存 */
    fun setCacheLevel(level: Int)

    /** 2：磁盘缓存 */
    fun setCacheType(type: Int)
}
