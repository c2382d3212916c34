/*
 * Access-ordered map where each put past maxSize drops the least recently accessed entry.
 */
package com.didi.drn.util

/**
 * 容量固定的缓存表：超过容量时移除最久未用的一项
 */
open class FixedSizeCacheMap<K, V>(private val maxSize: Int) : LinkedHashMap<K, V>(16, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > maxSize
}
