/*
 * Keeps a single Boolean flag in a concurrent map. The flag is seeded from an Apollo toggle when
 * the object first loads and rewritten by the toggle's callback, and getExtendRecordControlApollo
 * reads it.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder

import com.didi.sdk.business.api.ApolloConfigManager
import com.didichuxing.apollo.sdk.IToggle
import java.util.concurrent.ConcurrentHashMap

/**
 * 延长录音控制
 */
object ExtendRecordControlApollo {

    private const val EXTEND_RECORD_CLOSE = "EXTEND_RECORD_CLOSE"
    private val cache = ConcurrentHashMap<Any, Any>()

    init {
        // The default of true covers the moment before the toggle is read.
        cache[EXTEND_RECORD_CLOSE] = true

        refreshCache(ApolloConfigManager.getInstance().getToggle(
            "hhdriver_order_delay_record_end_time_refine", true
        ) {
            refreshCache(it)
        })
    }

    private fun refreshCache(toggle: IToggle?) {
        // A null toggle or a disallowed one stores false.
        if (toggle?.allow() == true) {
            cache[EXTEND_RECORD_CLOSE] = true
        } else {
            cache[EXTEND_RECORD_CLOSE] = false
        }
    }

    fun getExtendRecordControlApollo(): Boolean {
        return cache[EXTEND_RECORD_CLOSE] as Boolean
    }
}
