/*
 * Source-retained int annotation for functions, fields and parameters that carry an order-boom
 * sub-state. The companion constants are its values.
 */
package com.didi.sdk.business.core.assistantwindow.hundredfiftyeightagbrxjr

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * 业务子状态
 */
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class BusinessSubState {
    companion object {
        /**
         * The manager reports this both before a range's advance window opens and after the range
         * has ended.
         */
        const val ORDER_BOOM_COMING = -1
        const val NONE = 0
        const val ORDER_BOOMING = 1
    }
}
