/*
 * Limits annotated Int parameters, fields and return values to three Bluetooth bond states for
 * lint checks. SOURCE retention keeps it out of bytecode.
 */
package com.didi.sdk.business.core.safety.collect.model.type

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@MustBeDocumented
@IntDef(BTBondState.UN_BONDED, BTBondState.BONDING, BTBondState.BONDED)
annotation class BTBondState {


    /**
     * BONDING is 2 and BONDED is 1, so the numbers do not follow bonding order. Compare by
     * constant, not by size.
     */
    companion object {
        /**
         * 0
         */
        const val UN_BONDED = 0

        /**
         * 2
         */
        const val BONDING = 2

        /**
         * 1
         */
        const val BONDED = 1
    }
}
