/*
 * Declares a source-retained annotation for parameters, fields and functions, whose companion
 * holds three integer codes: OTHER, FAIL_DIALOG and NORMAL.
 */
package com.didi.sdk.business.core.modesettings.api.modeconstants

@MustBeDocumented
@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION
)
@Retention(AnnotationRetention.SOURCE)
annotation class ModeOpenSource {
    companion object{
        const val OTHER = 0
        const val FAIL_DIALOG = 1
        const val NORMAL = 2
    }

}
