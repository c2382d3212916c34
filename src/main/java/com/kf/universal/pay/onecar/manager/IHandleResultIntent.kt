/*
 * Declares one callback that receives a result intent of type T.
 */
package com.kf.universal.pay.onecar.manager

/**
 * 处理结果的Intent
 */
interface IHandleResultIntent<T> {
    fun handleResultIntent(intent: T)
}
