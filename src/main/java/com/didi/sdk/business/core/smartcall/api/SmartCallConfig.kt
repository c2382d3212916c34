package com.didi.sdk.business.core.smartcall.api

import java.util.concurrent.ConcurrentHashMap

/**
 * The sound priority of a call by its business type; callers fall back to their own default when
 * a type has none.
 */
class SmartCallConfig private constructor() {

    /**
     * A concurrent map lets priorities be set and read from different threads.
     */
    private val priorities = ConcurrentHashMap<Int, Int>()

    fun setPriority(bizType: Int, priority: Int) {
        priorities[bizType] = priority
    }

    /**
     * This returns null for a null type or for a type with no priority set. A later setPriority
     * overwrites the earlier one.
     */
    fun priorityOf(bizType: Int?): Int? = bizType?.let { priorities[it] }

    companion object {
        private val INSTANCE = SmartCallConfig()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
