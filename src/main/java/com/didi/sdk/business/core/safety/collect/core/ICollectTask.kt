/*
 * Collection tasks implement this pair to begin and end collecting.
 */
package com.didi.sdk.business.core.safety.collect.core

interface ICollectTask {
    fun startCollect()
    fun stopCollect()

}
