/*
 * Limits annotated Int values to a switch state: closed, open or unknown. Lint checks it, and
 * SOURCE retention keeps it out of bytecode.
 */
package com.didi.sdk.business.core.safety.collect.model.type

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@MustBeDocumented
@IntDef(ToggleStatus.CLOSE, ToggleStatus.OPEN, ToggleStatus.UNKNOWN)
annotation class ToggleStatus {


    /**
     * UNKNOWN is 2, so a status that was never read is not mistaken for CLOSE (0) or OPEN (1).
     */
    companion object {
        /**
         * 0
         */
        const val CLOSE = 0

        /**
         * 1
         */
        const val OPEN = 1

        /**
         * 2
         */
        const val UNKNOWN = 2
    }
}
