/*
 * Generic pool contract where acquire may return null and release reports with a Boolean whether
 * the instance was taken back.
 */
package com.didi.onehybrid.api.hundredfiftyeightagbrxjr

interface Pool <T> {

    fun acquire():T?

    fun size():Int

    fun destroy(size:Int)

    fun release(instance:T):Boolean
}
