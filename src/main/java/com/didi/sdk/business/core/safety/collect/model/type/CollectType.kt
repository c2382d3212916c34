/*
 * Limits annotated Int parameters, fields and return values to the two collection kinds, Bluetooth
 * or Wi-Fi, for lint checks only.
 */
package com.didi.sdk.business.core.safety.collect.model.type

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@MustBeDocumented
@IntDef(CollectType.BLUETOOTH, CollectType.WIFI)
annotation class CollectType {


    companion object {
        /**
         * 1
         */
        const val BLUETOOTH = 1

        /**
         * 2
         */
        const val WIFI = 2
    }
}
