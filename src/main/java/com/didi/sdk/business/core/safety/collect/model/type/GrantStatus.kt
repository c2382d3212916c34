/*
 * Limits annotated Int values to a permission result: denied, granted or unknown. Lint checks it,
 * and SOURCE retention keeps it out of bytecode.
 */
package com.didi.sdk.business.core.safety.collect.model.type

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@MustBeDocumented
@IntDef(GrantStatus.DENIED, GrantStatus.GRANTED, GrantStatus.UNKNOWN)
annotation class GrantStatus {


    /**
     * UNKNOWN is 2, apart from the 0 and 1 of the denied/granted pair, so a value of 2 is neither
     * result.
     */
    companion object {
        /**
         * 0
         */
        const val DENIED = 0

        /**
         * 1
         */
        const val GRANTED = 1

        /**
         * 2
         */
        const val UNKNOWN = 2
    }
}
