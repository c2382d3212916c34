/*
 * Source-only marker annotation for Int parameters, fields and functions whose values are one of
 * the three codes in its companion.
 */
package com.peltelin.driver.order_serving.serving.model

@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION
)
@MustBeDocumented
annotation class SerialEventType {
    companion object {
        const val SERIVING: Int = 0x01

        const val SERIAL_GRAB_FAIL: Int = 0x02

        const val SERIAL_PULLING_FINISH: Int = 0x03
    }
}
