/*
 * Source-retained annotation marking fields, functions or parameters that hold a bubble type; its
 * companion constants list the values.
 */
package com.didi.sdk.foundation.map.widgets.bubble.model

@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
annotation class BubbleType {
    companion object {
        const val BUBBLE_TYPE_WAIT_PASSENGER = 1 //等待乘客气泡
        const val BUBBLE_TYPE_NO_STOP = 2 //不可停靠气泡

    }
}
