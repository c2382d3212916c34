/*
 * Source-retained annotation marking fields, functions or parameters that hold a bubble priority;
 * the allowed values are its companion constants.
 */
package com.didi.sdk.foundation.map.widgets.bubble.model

/**
 * 气泡等级
 */
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
annotation class BubblePriority {
    companion object {
        const val BUBBLE_PRIORITY_WAIT_PASSENGER = 2
        const val BUBBLE_PRIORITY_NO_STOP = 3 //不可停靠气泡
    }

}
