/*
 * Declares one callback that receives a view-layer intent of type T.
 */
package com.kf.universal.pay.onecar.manager

/**
 * 处理页面层的Intent
 */
interface IHandleViewIntent<T> {
    fun handleViewIntent(intent: T)
}
