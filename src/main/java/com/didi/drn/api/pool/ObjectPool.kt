/*
 * Contract for a generic pool that hands out and takes back instances.
 */
package com.didi.drn.api.pool

interface ObjectPool<T> {
    fun acquire(): T

    fun release(instance: T): Boolean

    fun destroy(count: Int)

    fun size(): Int
}
