/*
 * Declares one callback that receives a bill intent of type T.
 */
package com.kf.universal.pay.onecar.manager

/**
 * 处理账单的Intent
 */
interface IHandleBillIntent<T> {
    fun handleBillIntent(intent: T)
}
